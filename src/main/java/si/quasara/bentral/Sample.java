/*
 * Runs the client once from the command line. args[0] and args[1] override the host and API key.
 * It reads a reservation's guestbook items, submits a register action for the first item not yet
 * inserted, and always closes the client.
 */
package si.quasara.bentral;

import si.quasara.bentral.dto.GuestbookAction;
import si.quasara.bentral.dto.GuestbookETurizemRegistration;
import si.quasara.bentral.dto.GuestbookItem;

public class Sample {

    public static void main(String[] args) {
        BentralClient client = null;
        try {
            client = new BentralClient(args.length > 0 ? args[0] : "https://api.bentral.com", args.length > 1 ? args[1] : "YOUR_API_KEY");

            // The result of this call is discarded; only the not-inserted list is used.
            client.getGuestbookItems("5f5463304d415f4d", "5fd392b13fb2f794ab51f877", true);
            GuestbookItem[] guestbookNotInsertedItems = client.getGuestbookItems("5f5463304d415f4d", "5fd392b13fb2f794ab51f877", false);
            // Nothing is sent when every item is already inserted.
            if (guestbookNotInsertedItems.length > 0) {
                GuestbookItem guestbookItem = guestbookNotInsertedItems[0];
                GuestbookETurizemRegistration guestbookETurizemRegistration = new GuestbookETurizemRegistration();
                guestbookETurizemRegistration.setAction(GuestbookAction.REGISTER);
                client.sendGuestbookETurizemRegistration("5f5463304d415f4d", guestbookItem.getId(), guestbookETurizemRegistration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // client is still null when the constructor throws, so it is only closed when it
            // exists.
            if (client != null) {
                client.close();
            }
        }
    }
}

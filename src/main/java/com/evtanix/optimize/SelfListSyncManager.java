package com.evtanix.optimize;

/**
 * After the trading login (SelfListSyncTask): the stocks the account holds (2605/1808) are put
 * into the watch list (FavoriteStore) when they are not in it yet, and the watch list's listeners
 * hear that it was synchronised.
 */
public class SelfListSyncManager implements DataReceiver {

    public static final int FRAME_ID = 2605;
    public static final int PAGE_ID = 1808;

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        RequestRegistry.unregister(this);
        FavoriteStore store = RequestDispatcher.getFavoriteStore();
        if (!(response instanceof FundResponse) || store == null) {
            return;
        }
        FundResponse table = (FundResponse) response;
        String[] codes = table.getStringArray(2102);
        String[] names = table.getStringArray(2103);
        if (codes == null || names == null) {
            return;
        }
        for (int i = 0; i < codes.length && i < names.length; i++) {
            if (codes[i] != null && !store.isInSelfStock(codes[i])) {
                store.addStock(codes[i], names[i]);
            }
        }
        store.notifySyncSuccess();
    }
}

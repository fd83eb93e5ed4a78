/*
 * Handles the positive button of the unlock dialog. It marks the adapter row unlocked, subtracts
 * the price from the shared wallet, pushes the new balance to the activity and reports the
 * spending along with the fragment's id parameters.
 */
package how.draw.animals.everything.fragments;

import android.content.DialogInterface;

import how.draw.animals.everything.utils.CoinWallet;

import java.sql.SQLException;

class UnlockItemListener implements DialogInterface.OnClickListener {
    final ScreenFragment screen;

    final int position;
    final CoinWallet wallet;
    final int price;

    UnlockItemListener(ScreenFragment screen, int position, CoinWallet wallet, int price) {

        this.screen = screen;

        this.position = position;
        this.wallet = wallet;
        this.price = price;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlock the item, charge its price and report the spending
        try {
            // This runs first, so if it throws SQLException, no coins are charged and nothing is
            // reported.
            screen.adapter.unlockItem(position);
            wallet.setCoins(wallet.getCoins() - price);
            screen.refreshCoins(wallet.getCoins());
            com.inappertising.ads.e.f.a(screen.getActivity()).a("SPENDING_COINS_LIST", screen.getIdParams());


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

package widgets;

import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/** The views of layout activity_coin_exchange that CoinExchangeActivity binds by hand. */
public final class ExchangeBinding {
    public MaterialCardView balanceCard;
    public TextView coinBalanceText;
    public MaterialCardView coinsCard;
    public TextView coinValueText;
    public TextView rateText;
    public MaterialCardView buyCard;
    public MaterialToolbar toolbar;
}

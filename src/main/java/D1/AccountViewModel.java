package D1;

import android.view.View;

/**
 * View binding of a video card (item_video): the card root, reward chip, platform and title texts
 * and the watch button.
 */
public final class AccountViewModel {
    public final int kind;
    public View root;
    public View rewardChip;
    public View platformText;
    public View titleText;
    public View watchButton;

    public AccountViewModel(int kind) {
        this.kind = kind;
    }
}

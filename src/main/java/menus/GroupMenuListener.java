package menus;

import androidx.appcompat.widget.Toolbar;

/** Stands for appcompat's Toolbar.OnMenuItemClickListener. */
public interface GroupMenuListener extends Toolbar.OnMenuItemClickListener {
}

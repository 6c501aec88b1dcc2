package m;

import androidx.appcompat.widget.Toolbar;

/** Stands for appcompat's Toolbar.OnMenuItemClickListener under its obfuscated name. */
public interface d1_2 extends Toolbar.OnMenuItemClickListener {
}

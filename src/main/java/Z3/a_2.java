package Z3;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Stands for glide-transformations' BlurTransformation under its obfuscated name: the blurred
 * preview shown while an attachment downloads.
 */
public final class a_2 extends BlurTransformation {
}

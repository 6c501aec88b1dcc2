package app.coroutines;

/** The same launch$default / CoroutineScope statics as z4.z_2, under the name some files import. */
public final class z_2 extends z4.z_2 {
    private z_2() {
    }
}

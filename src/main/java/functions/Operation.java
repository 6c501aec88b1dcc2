package functions;

/**
 * A one-argument callback written with {@code invoke}; it is a p4.l_2 (kotlin Function1), so it can
 * be handed to the LiveData observer wrappers, whose {@code j} hands on to {@code invoke}.
 */
public interface Operation extends p4.l_2 {
    @Override
    Object invoke(Object value);

    @Override
    default Object j(Object value) {
        return invoke(value);
    }
}

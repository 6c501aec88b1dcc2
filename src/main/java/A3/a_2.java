package A3;

import app.tasks.ServiceProvider;

/**
 * The lazy initializer of ApiClient and RetrofitClient: the same thing as app.tasks.ServiceProvider
 * (case n builds the n-th client object).
 */
public class a_2 extends ServiceProvider {
    public a_2(int i) {
        super(i);
    }
}

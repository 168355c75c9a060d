package android.support.v4.app;

/**
 * Stand-in for the support library's fragment manager and its transactions, handing on to the
 * framework's.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Casts the framework's result, so a plain framework fragment with that id throws
     * ClassCastException here.
     */
    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public Transaction beginTransaction() {
        return new Transaction(manager.beginTransaction());
    }

    public static class Transaction {

        private final android.app.FragmentTransaction transaction;

        Transaction(android.app.FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        public Transaction add(int containerId, Fragment fragment) {
            transaction.add(containerId, fragment);
            return this;
        }

        public int commit() {
            return transaction.commit();
        }
    }
}

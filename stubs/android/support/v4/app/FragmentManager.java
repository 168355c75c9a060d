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

    /** The fragment with this id. */
    public s a(int id) {
        return (s) manager.findFragmentById(id);
    }

    /** Begins a transaction. */
    public Transaction a() {
        return new Transaction(manager.beginTransaction());
    }

    public static class Transaction {

        private final android.app.FragmentTransaction transaction;

        Transaction(android.app.FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** Adds the fragment to the container with this id. */
        public Transaction a(int containerId, s fragment) {
            transaction.add(containerId, fragment);
            return this;
        }

        /** Commits the transaction. */
        public int b() {
            return transaction.commit();
        }
    }
}

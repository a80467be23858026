package server;

/** For tests alone: a payment provider's notice to the stand-in server that an order is paid. */
public final class Payments {
    private Payments() {
    }

    public static void paid(NetbarServer server, long orderId) {
        synchronized (server.store) {
            server.store.order(orderId).orderStatus = 1;
        }
    }
}

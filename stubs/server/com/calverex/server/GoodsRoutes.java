package com.calverex.server;

/**
 * The stand-in server's answers to the goods part's paths.
 */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(ShopServer server) {
    }
}

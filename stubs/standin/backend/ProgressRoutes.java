/* STAND-IN backend (see Backend.java): the paths for construction progress, payments and the decoration offer. */
package standin.backend;

final class ProgressRoutes {
    private ProgressRoutes() {
    }

    static void register(Backend b) {
    }
}

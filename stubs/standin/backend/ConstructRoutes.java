/* STAND-IN backend (see Backend.java): the paths for the construction records. */
package standin.backend;

final class ConstructRoutes {
    private ConstructRoutes() {
    }

    static void register(Backend b) {
    }
}

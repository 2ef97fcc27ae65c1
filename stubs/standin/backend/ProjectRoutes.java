/* STAND-IN backend (see Backend.java): the paths for the project hub, documents and photos. */
package standin.backend;

final class ProjectRoutes {
    private ProjectRoutes() {
    }

    static void register(Backend b) {
    }
}

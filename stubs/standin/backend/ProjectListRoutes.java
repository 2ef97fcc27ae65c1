/* STAND-IN backend (see Backend.java): the paths for the project list and its state filter. */
package standin.backend;

final class ProjectListRoutes {
    private ProjectListRoutes() {
    }

    static void register(Backend b) {
    }
}

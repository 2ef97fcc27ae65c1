/* STAND-IN backend (see Backend.java): the paths for the site map and the camera cloud. */
package standin.backend;

final class CameraRoutes {
    private CameraRoutes() {
    }

    static void register(Backend b) {
    }
}

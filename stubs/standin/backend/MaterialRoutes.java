/* STAND-IN backend (see Backend.java): the paths for material selection and engineering materials. */
package standin.backend;

final class MaterialRoutes {
    private MaterialRoutes() {
    }

    static void register(Backend b) {
    }
}

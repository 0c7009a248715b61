package unnamed;

/**
 * Packs a unit normal into an int and back: octahedral mapping of the direction onto a square, each of the two
 * square coordinates quantised to {@code bits} bits (at most 15).
 */
public final class NormalCodec {
    private NormalCodec() {
    }

    public static int encode(double nx, double ny, double nz, int bits) {
        double len = Math.abs(nx) + Math.abs(ny) + Math.abs(nz);
        if (len == 0) {
            nz = len = 1;
        }
        double u = nx / len, v = ny / len;
        if (nz < 0) {
            double ou = u;
            u = (1 - Math.abs(v)) * Math.signum(ou == 0 ? 1 : ou);
            v = (1 - Math.abs(ou)) * Math.signum(v == 0 ? 1 : v);
        }
        int max = (1 << bits) - 1;
        int qu = (int) Math.round((u + 1) / 2 * max), qv = (int) Math.round((v + 1) / 2 * max);
        return qu << bits | qv;
    }

    /** The unit normal packed in {@code code}: {x, y, z}. */
    public static double[] decode(int code, int bits) {
        int max = (1 << bits) - 1;
        double u = (code >>> bits & max) * 2.0 / max - 1, v = (code & max) * 2.0 / max - 1;
        double z = 1 - Math.abs(u) - Math.abs(v);
        if (z < 0) {
            double ou = u;
            u = (1 - Math.abs(v)) * Math.signum(ou == 0 ? 1 : ou);
            v = (1 - Math.abs(ou)) * Math.signum(v == 0 ? 1 : v);
        }
        double len = Math.sqrt(u * u + v * v + z * z);
        return new double[] {u / len, v / len, z / len};
    }
}

package unnamed;

import java.io.IOException;

public class CubicSolver
{
    private static final String[] strings;

    public static double[] solveCubic(double a, double b, double c, double d)
    {
        // Equation is: a*x^3 + b*x^2 + c*x + d = 0
        // Substituting x = t + shift gives the depressed form: t^3 + p*t + q = 0
        double shift = -b/3.0/a;

        double p = c/a - b*b/3.0/a/a;
        // Double-check and make sure results are exactly zero if they are within specified error (absolute) range
        double errRange = 1e-14;
        if (Math.abs(p) < errRange)
        {
            p = 0.0;
        }

        double q = b*b*b/a/a/a/13.5 + d/a - b*c/3.0/a/a;
        if (Math.abs(q) < errRange)
        {
            q = 0.0;
        }

        double[] roots;

        double delta = q*q/4.0 + p*p*p/27.0;
        if (Math.abs(delta) < errRange)
        {
            delta = 0.0;
        }

        if (!(delta <= 0.0))
        {
            // There is one real root, find it by taking the cube root of the stuff in brackets below
            roots = new double[1];
            roots[0] = roundTenDigits(cubeRoot(1.0, delta, q) + cubeRoot(-1.0, delta, q) + shift);
        }
        else
        {
            // There are three real roots
            roots = new double[3];
            int k;

            double r = 0.0, v = 0.0;
            // Trigonometric solution for three real roots
            if (p != 0.0)
            {
                r = -q/2.0/Math.sqrt(-p*p*p/27.0);
                v = Math.sqrt(-p/3.0);
            }

            double phi;
            if (Math.abs(Math.abs(r) - 1.0) < errRange)
            {
                // r is within rounding of 1 or -1, avoid a domain error in acos
                phi = -Math.PI*(r - 1.0)/2.0;
            }
            else
            {
                phi = Math.acos(r);
            }

            // There are three real roots, so cycle among possible solutions
            for (k = 0; ; k++)
            {
                if (k > 2)
                {
                    break;
                }
                roots[k] = roundTenDigits(2.0*v*Math.cos((phi + 2*k*Math.PI)/3.0) + shift);
            }
        }

        if (Session.getState() != null)
        {
            PrincipalAxisFitter.setDecodedStrings(new String[5]);
        }
        return roots;
    }

    public static double cubeRoot(double x1, double x2, double x3)
    {
        double res = -x3/2.0+x1*Math.sqrt(x2);
        return sign(res)*Math.pow(Math.abs(res), 1.0/3.0);
    }

    public static int sign(double x)
    {
        return x > 0.0 ? 1 : x < 0.0 ? -1 : 0;
    }

    public static double roundTenDigits(double num)
    {
        return sign(num)*Math.floor(Math.abs(num)*1e10+0.5)/1e10;
    }

    public static void main(String[] args) throws IOException
    {
        String[] decodedStrings = PrincipalAxisFitter.getDecodedStrings();
        double a = 1.0e8, b = 2.9998e8, c = -59999.0, d = 1.0;
        double[] roots = solveCubic(a, b, c, d);
        if (roots == null)
        {
            System.out.println(strings[0]);
            if (decodedStrings == null)
            {
                return;
            }
        }
        System.out.println(roots.length + strings[1]);
        for (int i = 0; i < roots.length; i++) {
            System.out.println(strings[2] + roots[i]);
        }
    }

    static
    {
        String[] decoded = new String[3];
        int count = 0;
        String cipherText = "^weONqI0j*R_c\u0005vw0SO\f0j \\G0W\u007fw1N\u0011\u000608=\u001d\u00160";
        int cipherLength = cipherText.length();
        char sampleLength = 19;
        final int SAMPLE_KEY = 68;    // The key value (xor)
        // Per-position key sequence (xor), cycled every seven characters
        final int[] KEY_SEQ = {84, 92, 1, 121, 111, 84, 97};
        int letter = -1;
        while (true)
        {
            letter++;
            char[] sample = cipherText.substring(letter, letter + sampleLength).toCharArray();
            int j = 0;
            do
            {
                sample[j] = (char)(sample[j] ^ (SAMPLE_KEY ^ KEY_SEQ[j % KEY_SEQ.length]));
                j++;
            }
            while (j < sample.length);
            // Assign the intern pool reference to String[] array
            decoded[count++] = (new String(sample)).intern();
            // Each following segment is prefixed by its length
            letter += sampleLength;
            if (letter < cipherLength)
            {
                sampleLength = cipherText.charAt(letter);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}

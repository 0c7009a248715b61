package unnamed;

import java.io.IOException;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;

public class PolynomialRootSolver
{
    private static final String[] strings;

    public static double[] solveQuartic(double a, double b, double c, double d, double e)
    {
        PrincipalAxisFitter.getDecodedStrings();

        // Equation is: a*x^4 + b*x^3 + c*x^2 + d*x + e = 0
        LaguerreSolver solver = new LaguerreSolver();
        Complex[] complexRoots;
        try
        {
            complexRoots = solver.solveAllComplex(new double[] {e, d, c, b, a}, 0.0);
        }
        catch (Exception ex)
        {
            Log.logger.error(ex.getMessage());
            return null;
        }

        double[] roots = new double[complexRoots.length];
        if (roots == null)
        {
            return null;
        }
        int realCount = 0;
        int count = 0;
        for (int i = 0; ; i++)
        {
            if (i >= complexRoots.length)
            {
                break;
            }
            if (complexRoots[i].getImaginary() != 0.0)
            {
                continue;
            }
            else
            {
                roots[realCount] = complexRoots[i].getReal();
                realCount++;
                count++;
            }
        }
        if (count == 0)
        {
            return null;
        }
        double[] realRoots = new double[count];
        for (int i = 0; ; i++)
        {
            if (i >= count)
            {
                break;
            }
            realRoots[i] = roots[i];
        }
        return realRoots;
    }

    public static void main(String[] args) throws IOException
    {
        String[] decodedStrings = PrincipalAxisFitter.getDecodedStrings();
        double a = 4.0, b = 1.0, c = -3.0, d = 10.0, e = 0.0;

        double[] roots = solveQuartic(a, b, c, d, e);
        if (roots == null)
        {
            System.out.println(strings[1]);
            if (decodedStrings == null)
            {
                return;
            }
        }
        System.out.println(roots.length + strings[0]);
        for (int i = 0; i < roots.length; i++)
        {
            System.out.println(strings[2] + roots[i]);
        }
    }

    static
    {
        String as[] = new String[3];
        int i = 0;
        String cipherText = "\u000fq\u000f\u0011\u001a1\u0007@l\u001e\u0003L\ralJ\u0002\u0013p\u0019\u000fq\u0005\u001f\u0002b\u0006\u000f#\u0012PK1";
        int cipherLength = cipherText.length();
        char sampleLength = '\u000c';
        final int SAMPLE_KEY = 'd'; // The key value (xor)
        // Per-position key sequence (xor), cycled every seven characters
        final int[] KEY_SEQ = {75, 103, 14, 20, 18, 117, 17};
        int j = -1;
        while (true)
        {
            j++;
            char ac[] = cipherText.substring(j, j + sampleLength).toCharArray();
            int k = 0;
            do
            {
                ac[k] = (char)(ac[k] ^ (SAMPLE_KEY ^ KEY_SEQ[k % KEY_SEQ.length]));
                k++;
            }
            while (k < ac.length);

            // Assign the intern pool reference to String[] array
            as[i++] = (new String(ac)).intern();
            // Each following segment is prefixed by its length
            j += sampleLength;
            if (j < cipherLength)
            {
                sampleLength = cipherText.charAt(j);
                continue;
            }
            break;
        }
        strings = as;
    }
}

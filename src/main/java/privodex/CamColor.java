/*
 * Converts between sRGB ARGB integers and CAM16 appearance attributes. fromInt runs the forward
 * model: linearize, convert to XYZ and then to cone space, adapt by rgbD, compress nonlinearly,
 * form opponent axes, then derive hue, J, C, Q, M, s and J*a*b*. fromJch derives the same
 * attributes from given J, C and h without a source color. toInt reverses the model from hue,
 * chroma and lightness alone, under whatever viewing conditions it is given.
 */
package privodex;

import android.graphics.Color;

import colorutil.XyzConverter;

/** CAM16 representation of a color. */
public class CamColor {

    /**
     * Degrees. fromInt keeps it in [0, 360), while fromJch stores its h argument as given.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    // Coordinates in the uniform J*a*b* space
    public final float jstar;
    public final float astar;
    public final float bstar;

    /**
     * Stores j as lightness beside hue, chroma and the J*a*b* coordinates, with no range checks.
     */
    public CamColor(
            float hue,
            float chroma,
            float j,
            float q,
            float m,
            float s,
            float jstar,
            float astar,
            float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /** Create a CAM color from an ARGB color under the default viewing conditions. */
    public static CamColor fromInt(int argb) {
        // Always uses DEFAULT, so a round trip through toInt returns the same color only when
        // toInt is also given DEFAULT.
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Alpha is ignored; each channel 0–255 is linearized before the matrix products.
        float redL = ColorMath.linearized(Color.red(argb));
        float greenL = ColorMath.linearized(Color.green(argb));
        float blueL = ColorMath.linearized(Color.blue(argb));

        float[][] toXyz = ColorMath.SRGB_TO_XYZ;
        float x = toXyz[0][0] * redL + toXyz[0][1] * greenL + toXyz[0][2] * blueL;
        float y = toXyz[1][0] * redL + toXyz[1][1] * greenL + toXyz[1][2] * blueL;
        float z = toXyz[2][0] * redL + toXyz[2][1] * greenL + toXyz[2][2] * blueL;

        float[][] toCone = ColorMath.XYZ_TO_CONE;
        float rC = x * toCone[0][0] + y * toCone[0][1] + z * toCone[0][2];
        float gC = x * toCone[1][0] + y * toCone[1][1] + z * toCone[1][2];
        float bC = x * toCone[2][0] + y * toCone[2][1] + z * toCone[2][2];

        // Scales each cone response by its adaptation factor from the viewing conditions.
        float rD = viewingConditions.rgbD[0] * rC;
        float gD = viewingConditions.rgbD[1] * gC;
        float bD = viewingConditions.rgbD[2] * bC;

        float rAF = (float) Math.pow(Math.abs(rD) * viewingConditions.fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * viewingConditions.fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * viewingConditions.fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // Opponent color dimensions
        float a = (float) (-12.0 * gA + 11.0 * rA + bA) / 11.0f;
        float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // atan2 gives (-180, 180] degrees, so negatives are shifted up. For example, -90 becomes
        // 270.
        float hue = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;

        float ac = p2 * viewingConditions.nbb;
        // J = 100 × (A / Aw)^(c·z), so an achromatic response equal to achromaticWhite gives J =
        // 100.
        float j = (float) Math.pow(ac / viewingConditions.achromaticWhite, viewingConditions.surroundC * viewingConditions.z) * 100.0f;
        float f = 4.0f / viewingConditions.surroundC * (float) Math.sqrt(j / 100.0f);
        float q = (viewingConditions.achromaticWhite + 4.0f) * f * viewingConditions.fll;

        // Hues below 20.14 are raised by 360 before the eccentricity term. For example, 10 becomes
        // 370.
        float huePrime = hue < 20.14 ? 360.0f + hue : hue;
        float eHue = (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f;
        // 3846.1538 equals 50000/13, the same factor toInt uses, which keeps the two directions
        // consistent.
        float t = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);

        // Chroma grows with the square root of J, so J = 0 yields C = 0.
        float c = alpha * (float) Math.sqrt(j / 100.0);
        float m = c * viewingConditions.fll;
        float s = (float) Math.sqrt(alpha * viewingConditions.surroundC / (viewingConditions.achromaticWhite + 4.0f)) * 50.0f;

        // 43.85965 is 1/0.0228, so M* = ln(1 + 0.0228·M) / 0.0228.
        float mstar = (float) Math.log(0.0228f * m + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        // Compresses J; for example, J = 100 gives 170 / 1.7 = 100.
        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        return new CamColor(hue, c, j, q, m, s, jstar, astar, bstar);
    }

    /** Create a CAM color from J, C, h values. */
    public static CamColor fromJch(float j, float c, float h) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Applies the same formulas as fromInt under DEFAULT conditions, with the given J, C and h
        // taken as already known.
        float f = 4.0F / viewingConditions.surroundC * (float) Math.sqrt(j / 100.0);
        float q =
                f * (viewingConditions.achromaticWhite + 4.0F) * viewingConditions.fll;
        float m = c * viewingConditions.fll;
        float s =
                50.0F * (float) Math.sqrt((double) (c / (float) Math.sqrt(j / 100.0) * viewingConditions.surroundC
                        / (viewingConditions.achromaticWhite + 4.0F)));
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hRad = 3.1415927F * h / 180.0F;
        float astar = mstar * (float) Math.cos(hRad);
        float bstar = mstar * (float) Math.sin(hRad);
        float jstar = 1.7F * j / (1.0F + 0.007F * j);
        return new CamColor(h, c, j, q, m, s, jstar, astar, bstar);
    }

    /** Returns the ARGB integer that represents this color given viewing conditions. */
    public int toInt(ViewingConditions viewingConditions) {
        // Forces alpha to 0 for a gray or black color instead of dividing by sqrt(0).
        float alpha = (chroma == 0.0 || lightness == 0.0) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);

        // Inverts fromInt's alpha = k · t^0.9, where k depends on the background factor n.
        float t =
                (float)
                        Math.pow(
                                alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.0 / 0.9);

        // Equation 14
        double hRad = hue * 3.1415927f / 180.0f;

        float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        // Inverts the J formula to recover the achromatic response A from lightness.
        float ac =
                viewingConditions.achromaticWhite
                        * (float)
                        Math.pow(lightness / 100.0, 1.0 / viewingConditions.surroundC / viewingConditions.z);
        // Undoes fromInt's multiplication by nbb, giving back p2.
        float pCone = ac / viewingConditions.nbb;

        float p1 =
                eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;
        float p2 = pCone;

        float hSin = (float)Math.sin(hRad);
        float hCos = (float)Math.cos(hRad);

        // Solves for gamma, the magnitude of the opponent vector, so a and b follow from the hue
        // direction.
        float gamma = 23 * (p2 + 0.305f) * t / (23 * p1 + 11 * t * hCos + 108 * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;

        // Linear inverse of the opponent step, recovering the adapted cone responses from p2, a
        // and b.
        float pr = (460f * p2 + 451f * a + 288f * b) / 1403f;
        float pg = (460f * p2 - 891f * a - 261f * b) / 1403f;
        float pb = (460f * p2 - 220f * a - 6300f * b) / 1403f;

        // Inverts the 400x/(x + 27.13) compression. Magnitudes of 400 or more make the expression
        // zero or negative, and max clamps that to 0.
        float rCBase = (float) Math.max(0.0, 27.13 * Math.abs(pr) / (400.0 - Math.abs(pr)));
        float scaledR = 100.0f / viewingConditions.fl * Math.signum(pr) * (float) Math.pow(rCBase, 1.0 / 0.42);

        float gCBase = (float) Math.max(0.0, 27.13 * Math.abs(pg) / (400.0 - Math.abs(pg)));
        float scaledG = 100.0f / viewingConditions.fl * Math.signum(pg) * (float) Math.pow(gCBase, 1.0 / 0.42);

        float bCBase = (float) Math.max(0.0, 27.13 * Math.abs(pb) / (400.0 - Math.abs(pb)));
        float scaledB = 100.0f / viewingConditions.fl * Math.signum(pb) * (float) Math.pow(bCBase, 1.0 / 0.42);

        // Undoes the per-channel adaptation before converting cone space back to XYZ.
        float rF = scaledR / viewingConditions.rgbD[0];
        float gF = scaledG / viewingConditions.rgbD[1];
        float bF = scaledB / viewingConditions.rgbD[2];

        float[][] toXyz = ColorMath.CONE_TO_XYZ;
        float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
        float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
        float z = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;

        return XyzConverter.toArgb(x, y, z);
    }

}

package unnamed;

/**
 * Connects two RGB color spaces through a single precomputed 3x3 matrix, adapting the
 * white points when they differ.
 */
public final class ColorSpaceTransform extends ColorConnector {

    public final float[] transformMatrix;
    public final RgbColorSpace sourceSpace;
    public final RgbColorSpace targetSpace;

    public ColorSpaceTransform(final RgbColorSpace from, final RgbColorSpace to) {
        super(to, from, to, null);
        this.sourceSpace = from;
        this.targetSpace = to;

        final float[] af1 = (float[]) CanvasMatrix.DEFAULT.values;

        // White points and XYZ conversion matrices of both spaces
        final WhitePoint sSpcWpNoAd = from.whitePoint;
        final float[] swpXyz = from.toXyz;

        final WhitePoint tSpcWpNoAd = to.whitePoint;
        final float[] twpXyz = to.fromXyz;

        if (EntryPointAccessor.sameWhitePoint(sSpcWpNoAd, tSpcWpNoAd))
            transformMatrix = EntryPointAccessor.multiply3x3(twpXyz, swpXyz);
        else{

            final float[] swpNoAd = sSpcWpNoAd.toXyz();
            final float[] twpNoAd = tSpcWpNoAd.toXyz();
            final WhitePoint reference = Illuminants.REFERENCE;

            // Source to XYZ, adapted to the reference white when needed
            final float[] fromXyzGainM = !EntryPointAccessor.sameWhitePoint(sSpcWpNoAd, reference)
                    ? EntryPointAccessor.multiply3x3(EntryPointAccessor.chromaticAdaptation(
                            af1, swpNoAd, new float[]{0.964212F, 1.0F, 0.825188F}), swpXyz)
                    : swpXyz;

            // XYZ to target, adapted from the reference white when needed
            final float[] toXyzGainM = !EntryPointAccessor.sameWhitePoint(tSpcWpNoAd, reference)
                    ? EntryPointAccessor.inverse3x3(EntryPointAccessor.multiply3x3(EntryPointAccessor.chromaticAdaptation(
                            af1, twpNoAd, new float[]{0.964212F, 1.0F, 0.825188F}), to.toXyz))
                    : twpXyz;

            this.transformMatrix = EntryPointAccessor.multiply3x3(toXyzGainM, fromXyzGainM);
        }
    }

    @Override
    public long convertColor(final long sRgb) {
        final float r = ColorLongs.red(sRgb);
        final float g = ColorLongs.green(sRgb);
        final float b = ColorLongs.blue(sRgb);
        final float a = ColorLongs.alpha(sRgb);

        // Do the input gamma decode
        final TransferFunction tcTRC = this.sourceSpace.eotf;
        final float rl = (float) tcTRC.apply(r), gl = (float) tcTRC.apply(g), bl = (float) tcTRC.apply(b);

        // Convert linear source RGB to linear target RGB
        final float[] tm = this.transformMatrix;
        final float xi = tm[0] * rl + tm[3] * gl + tm[6] * bl,
                yi = tm[1] * rl + tm[4] * gl + tm[7] * bl,
                zi = tm[2] * rl + tm[5] * gl + tm[8] * bl;

        // Do the output gamma conversion
        final TransferFunction ttc = (targetSpace).oetf;
        final float rv = (float) (ttc.apply(xi)),
                gv = (float) (ttc.apply(yi)),
                bv = (float) (ttc.apply(zi));

        return ColorFactory.create(rv, gv, bv, a, this.targetSpace);
    }
}

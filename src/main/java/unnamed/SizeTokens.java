/*
 * Shared rounded-corner shapes, built once at class load through TextStyleDefaults.shapeOf from
 * fixed sizes between 4 and 48, plus one zero-size CornerRadius. The values are static and final,
 * so every caller gets the same instances.
 */
package unnamed;

public abstract class SizeTokens {

	public static final RoundedShape dimen48;
	public static final RoundedShape dimen28;
	public static final RoundedShape dimen32;
	public static final RoundedShape dimen4;
	public static final RoundedShape dimen16;
	public static final RoundedShape dimen20;
	public static final RoundedShape dimen12;
	public static final RoundedShape dimen8;
	/**
	 * Holds a zero-size corner radius, which is the one CornerRadius kept in a field.
	 */
	public static final CornerRadius zeroDp;

	static {
		dimen48 = TextStyleDefaults.shapeOf(48.0f);
		new CornerRadius(48.0f);
		dimen28 = TextStyleDefaults.shapeOf(28.0f);
		new CornerRadius(28.0f);
		dimen32 = TextStyleDefaults.shapeOf(32.0f);
		new CornerRadius(32.0f);
		dimen4 = TextStyleDefaults.shapeOf(4.0f);
		new CornerRadius(4.0f);
		dimen16 = TextStyleDefaults.shapeOf(16.0f);
		new CornerRadius(16.0f);
		dimen20 = TextStyleDefaults.shapeOf(20.0f);
		new CornerRadius(20.0f);
		dimen12 = TextStyleDefaults.shapeOf(12.0f);
		new CornerRadius(12.0f);
		zeroDp = new CornerRadius(0.0f);
		dimen8 = TextStyleDefaults.shapeOf(8.0f);
		new CornerRadius(8.0f);
	}
	
}

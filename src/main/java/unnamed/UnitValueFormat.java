/*
 * Chart value formatter that turns a float into a label for a measurement unit, in one of three
 * modes. Mode 0 prints nothing for zero and otherwise puts the unit's label after the number. It
 * uses valueFormat for millimeters and alternateFormat for every other unit. Any other mode prints
 * the bare number through valueFormat, with a "Bft " prefix for Beaufort.
 */
package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class UnitValueFormat extends ValueFormatter {
   public final int mode;
   public final MeasureUnit unit;
   public final UnitFormats formats;

   public UnitValueFormat(MeasureUnit unit, UnitFormats formats, int mode) {
      this.mode = mode;
      this.unit = unit;
      this.formats = formats;
   }

   // Label shown after a formatted value of the given unit
   private static String unitLabel(MeasureUnit unit) {
      // Maps by enum ordinal, so reordering the MeasureUnit constants changes which label each
      // unit gets; ordinal 15 has an empty label, which leaves a trailing space after the number.
      switch(unit.ordinal()) {
      case 0:
         return "Celsius (\u00b0C)";
      case 1:
         return "Fahrenheit (\u00b0F)";
      case 2:
         return "km/h";
      case 3:
         return "mph";
      case 4:
         return "m/s";
      case 5:
         return "Bft";
      case 6:
         return "mm";
      case 7:
         return "in";
      case 8:
         return "hPa";
      case 9:
         return "bar";
      case 10:
         return "mBar";
      case 11:
         return "in Hg";
      case 12:
         return "km";
      case 13:
         return "mi";
      case 14:
         return "%";
      case 15:
         return "";
      default:
         BranchErrors.noWhenBranchMatched();
         return null;
      }
   }

   @Override
   public final String getFormattedValue(float value) {
      String text;
      switch(this.mode) {
      case 0:
         // A zero value yields an empty string rather than a number with its unit.
         if (value != 0.0F) {
            if (this.unit == MeasureUnit.MILLIMETER) {
               text = this.formats.valueFormat.format(value);
            } else {
               text = this.formats.alternateFormat.format(value);
            }

            String label = unitLabel(this.unit);
            if (label == null) {
               return null;
            }

            // Example: a value with the kilometer unit gives the alternateFormat text followed by
            // " km".
            return text + ' ' + label;
         }

         return "";
      case 1:
         // Mode 1 and all other modes behave the same: no unit suffix, and only Beaufort gets a
         // prefix.
         switch(this.unit) {
         case BEAUFORT:
            text = "Bft " + this.formats.valueFormat.format(value);
            break;
         default:
            text = this.formats.valueFormat.format(value);
         }
         break;
      default:
         switch(this.unit) {
         case BEAUFORT:
            text = "Bft " + this.formats.valueFormat.format(value);
            break;
         default:
            text = this.formats.valueFormat.format(value);
         }
      }

      return text;
   }
}

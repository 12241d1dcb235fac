/*
 * Lite protocol-buffer style message with a temperature unit and a speed unit, each stored as a
 * zero-based number, with presence bits kept in bitField. dynamicMethod answers the runtime's
 * requests for the initialized flag, a new instance, a builder, schema info, the default instance
 * and a shared parser created on first use. Getters turn the stored number into a one-based value,
 * and setters subtract one to store it.
 */
package unnamed;

public final class UnitPreferences extends LiteMessage {
    private static final UnitPreferences DEFAULT_INSTANCE = new UnitPreferences();
    /**
     * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser PARSER = null;
    private int bitField;
    private int speedUnit;
    private int temperatureUnit;

    static {
        // Registered during class initialization so the runtime can find the default instance by
        // class.
        LiteMessage.registerDefaultInstance(UnitPreferences.class, DEFAULT_INSTANCE);

    }

    public static UnitPreferencesBuilder newBuilder() {
        return (UnitPreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request code is shifted down by one before matching, so request 1 hits case 0.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new UnitPreferences();
            case 4:
                return new UnitPreferencesBuilder(DEFAULT_INSTANCE);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", UnitVerifiers.temperatureUnitVerifier, "", UnitVerifiers.speedUnitVerifier});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock ensures that only one parser is created
                    // when threads race.
                    synchronized (UnitPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }


    public final int getTemperatureUnit() {
        int forNumber;
        // Stored numbers 0–4 map to 1–5, and any other number maps to 0.
        switch (temperatureUnit) {
            case 0:
                forNumber = 1;
                break;
            case 1:
                forNumber = 2;
                break;
            case 2:
                forNumber = 3;
                break;
            case 3:
                forNumber = 4;
                break;
            case 4:
                forNumber = 5;
                break;
            default:
                forNumber = 0;
                break;
        }
        // An unmapped stored number reads as 1, the same as a stored 0. For example, a stored 7
        // gives 0 and then 1.
        return forNumber == 0 ? 1 : forNumber;
    }

    public final int getSpeedUnit() {
        int forNumber;
        // Stored numbers 0–2 map to 1–3, and anything else falls back to 1 below.
        switch (speedUnit) {
            case 0:
                forNumber = 1;
                break;
            case 1:
                forNumber = 2;
                break;
            case 2:
                forNumber = 3;
                break;
            default:
                forNumber = 0;
                break;
        }
        return forNumber == 0 ? 1 : forNumber;
    }

    public final void setTemperatureUnit(int setTemperatureUnit) {
        // Takes the one-based value: setTemperatureUnit(3) stores 2, which getTemperatureUnit
        // reads back as 3. Bit 0 of bitField marks the field as set.
        temperatureUnit = setTemperatureUnit - 1;
        bitField |= 1;
    }

    public final void setSpeedUnit(int setSpeedUnit) {
        // Stores the one-based value minus one and marks presence with bit 1 (value 2).
        speedUnit = setSpeedUnit - 1;
        bitField |= 2;
    }
}

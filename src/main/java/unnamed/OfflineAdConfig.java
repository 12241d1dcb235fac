/*
 * Immutable config of two int prerequisites and a flag, compared, hashed and printed by value.
 */
package unnamed;

public final class OfflineAdConfig {
    public final int impressionPrerequisite;
    public final int clickPrerequisite;
    public final boolean notificationFlowEnabled;

    public OfflineAdConfig(int impressionPrerequisite, int clickPrerequisite, boolean notificationFlowEnabled) {
        this.impressionPrerequisite = impressionPrerequisite;
        this.clickPrerequisite = clickPrerequisite;
        this.notificationFlowEnabled = notificationFlowEnabled;
    }
    @Override
    public final boolean equals(Object obj) {
        // The identity check short-circuits before the type test.
        if (obj == this) {
            return true;
        } else if (obj instanceof OfflineAdConfig) {
            OfflineAdConfig other = (OfflineAdConfig) obj;
            return this.impressionPrerequisite == other.impressionPrerequisite && this.clickPrerequisite == other.clickPrerequisite && this.notificationFlowEnabled == other.notificationFlowEnabled;
        } else {
            return false;
        }
    }
    @Override
    public final int hashCode() {
        // The hash mixes the fields with multiplier 1000003 and XOR, wrapping on int overflow. The
        // flag counts as 1231 or 1237, the same values Boolean.hashCode uses, so a change to any
        // one field changes the mix.
        int hashCode = (this.impressionPrerequisite ^ 1000003) * 1000003;
        int hashCode2 = (hashCode ^  this.clickPrerequisite) * 1000003;
        int i2 = this.notificationFlowEnabled ? 1231 : 1237;

        return hashCode2 ^ i2;
    }
    @Override
    public final String toString() {
        int i = this.impressionPrerequisite;
        int i2 = this.clickPrerequisite;
        boolean z = this.notificationFlowEnabled;
        StringBuilder v4 = new StringBuilder("OfflineAdConfig{impressionPrerequisite=");
        v4.append(i);
        v4.append(", clickPrerequisite=");
        v4.append(i2);
        v4.append(", notificationFlowEnabled=");
        v4.append(z);
        v4.append("}");

        return v4.toString();
    }
    }

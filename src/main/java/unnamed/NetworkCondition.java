/*
 * Checks one of five work constraints, chosen by kind: 0 is charging, 1 is battery not low, 2 is a
 * connected network, 3 is an unmetered network, and any other value is storage not low. matches
 * tells whether a work item's constraints ask for that kind, and getPriority gives a fixed number
 * per kind. evaluate maps an observed value to a boolean. Kinds 0 and 1 and the default expect a
 * Boolean, and kinds 2 and 3 expect a NetworkStatus.
 */
package unnamed;

public final class NetworkCondition extends ConditionBase {
    public final int kind;

    public NetworkCondition(ConditionSource state, int kind) {
        super(state);
        this.kind = kind;
    }

    @Override
    public final int getPriority() {
        // Kinds 2 and 3 share priority 7, and any kind beyond 3 gets 9, so unknown kinds rank with
        // storage.
        switch (this.kind) {
            case 0:
                return 6;
            case 1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 7;
            default:
                return 9;
        }
    }

    @Override
    public final boolean matches(WorkItem userRequest) {
        // Kind 2 matches only CONNECTED and kind 3 only UNMETERED; a request for another network
        // type matches neither.
        switch (this.kind) {
            case 0:
                return userRequest.constraints.requiresCharging;
            case 1:
                return userRequest.constraints.requiresBatteryNotLow;
            case 2:
                return userRequest.constraints.networkType == NetworkRequirement.CONNECTED;
            case 3:
                return userRequest.constraints.networkType == NetworkRequirement.UNMETERED;
            default:
                return userRequest.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean evaluate(Object value) {
        boolean booleanValue;
        // For a Boolean kind the result is the inverse, so true gives false. A value of the wrong
        // type throws ClassCastException, and a null Boolean fails when it is unboxed.
        switch (this.kind) {
            case 0:
                booleanValue = (Boolean) value;
                break;
            case 1:
                booleanValue = (Boolean) value;
                break;
            case 2: {
                NetworkStatus status = (NetworkStatus) value;
                // Kind 2 yields true if the network is blocked, not connected or not validated.
                return status.isBlocked || !status.isConnected || !status.isValidated;
            }
            case 3: {
                NetworkStatus status = (NetworkStatus) value;
                // Kind 3 yields true if the network is not connected, metered or blocked;
                // validation plays no part here.
                return !status.isConnected || status.isMetered || status.isBlocked;
            }
            default:
                booleanValue = (Boolean) value;
                break;
        }
        return !booleanValue;
    }
}

/*
 * Mutable merge target for twelve IpEntry slots and twenty-three PresenceEntry slots. copyFrom
 * reads every slot from a ResultSource in turn. It overwrites a local slot only when the incoming
 * entry is non-null and reports itself available or present. Calling it with several sources in
 * sequence therefore layers them: later valid values win, and gaps in a later source keep the
 * earlier values. Fields start as null and stay null until some source supplies a valid entry.
 */
package unnamed;

public final class ResultHolder {
    /**
     * The fields are public and have no locking; a null slot means no valid entry has been merged
     * in yet.
     */
    public IpEntry eighthIp;
    public IpEntry eleventhIp;
    public IpEntry fifthIp;
    public IpEntry fourthIp;
    public IpEntry ninthIp;
    public IpEntry primaryIp;
    /**
     * Presence slots are numbered 1 to 23, and each is filled from the source getter with the same
     * number, whatever the declaration order.
     */
    public PresenceEntry presence1;
    public PresenceEntry presence10;
    public PresenceEntry presence11;
    public PresenceEntry presence12;
    public PresenceEntry presence13;
    public PresenceEntry presence14;
    public PresenceEntry presence15;
    public PresenceEntry presence16;
    public PresenceEntry presence17;
    public PresenceEntry presence18;
    public PresenceEntry presence19;
    public PresenceEntry presence2;
    public PresenceEntry presence20;
    public PresenceEntry presence21;
    public PresenceEntry presence22;
    public PresenceEntry presence23;
    public PresenceEntry presence3;
    public PresenceEntry presence4;
    public PresenceEntry presence5;
    public PresenceEntry presence6;
    public PresenceEntry presence7;
    public PresenceEntry presence8;
    public PresenceEntry presence9;
    public IpEntry secondaryIp;
    public IpEntry seventhIp;
    public IpEntry sixthIp;
    public IpEntry tenthIp;
    public IpEntry tertiaryIp;
    public IpEntry twelfthIp;

    /**
     * Null-safe gate for IpEntry: a null entry counts as unavailable, which keeps copyFrom from
     * ever writing null into a slot.
     */
    public static boolean isAvailable(IpEntry ip) {
        if (ip == null) {
            return false;
        }
        return ip.isAvailable();
    }

    /**
     * Same gate for PresenceEntry, delegating to isPresent after the null check.
     */
    public static boolean isPresent(PresenceEntry presence) {
        if (presence == null) {
            return false;
        }
        return presence.isPresent();
    }

    // Copies only the values of the source that are set
    public void copyFrom(ResultSource source) {
        // Each source getter is called once, and the same reference is both checked and kept, so
        // the stored entry is the one that passed the check.
        IpEntry primaryIp = source.getPrimaryIp();
        // Example: a first source with a valid primaryIp sets it, and a second source whose
        // primaryIp is null or unavailable leaves that first value in place.
        if (isAvailable(primaryIp)) {
            // Only the reference is stored, so the slot and the source point to the same entry
            // object.
            this.primaryIp = primaryIp;
        }
        IpEntry secondaryIp = source.getSecondaryIp();
        if (isAvailable(secondaryIp)) {
            this.secondaryIp = secondaryIp;
        }
        IpEntry tertiaryIp = source.getTertiaryIp();
        if (isAvailable(tertiaryIp)) {
            this.tertiaryIp = tertiaryIp;
        }
        IpEntry fourthIp = source.getFourthIp();
        if (isAvailable(fourthIp)) {
            this.fourthIp = fourthIp;
        }
        IpEntry fifthIp = source.getFifthIp();
        if (isAvailable(fifthIp)) {
            this.fifthIp = fifthIp;
        }
        IpEntry sixthIp = source.getSixthIp();
        if (isAvailable(sixthIp)) {
            this.sixthIp = sixthIp;
        }
        IpEntry seventhIp = source.getSeventhIp();
        if (isAvailable(seventhIp)) {
            this.seventhIp = seventhIp;
        }
        IpEntry eighthIp = source.getEighthIp();
        if (isAvailable(eighthIp)) {
            this.eighthIp = eighthIp;
        }
        IpEntry ninthIp = source.getNinthIp();
        if (isAvailable(ninthIp)) {
            this.ninthIp = ninthIp;
        }
        IpEntry tenthIp = source.getTenthIp();
        if (isAvailable(tenthIp)) {
            this.tenthIp = tenthIp;
        }
        IpEntry eleventhIp = source.getEleventhIp();
        if (isAvailable(eleventhIp)) {
            this.eleventhIp = eleventhIp;
        }
        // This is the last IP slot. The presence slots below follow the same pattern but use
        // isPresent instead of isAvailable.
        IpEntry twelfthIp = source.getTwelfthIp();
        if (isAvailable(twelfthIp)) {
            this.twelfthIp = twelfthIp;
        }
        PresenceEntry presence1 = source.getPresence1();
        // A presence entry is kept only when it is non-null and isPresent returns true; an absent
        // entry never clears an earlier value.
        if (isPresent(presence1)) {
            this.presence1 = presence1;
        }
        PresenceEntry presence2 = source.getPresence2();
        if (isPresent(presence2)) {
            this.presence2 = presence2;
        }
        PresenceEntry presence3 = source.getPresence3();
        if (isPresent(presence3)) {
            this.presence3 = presence3;
        }
        PresenceEntry presence4 = source.getPresence4();
        if (isPresent(presence4)) {
            this.presence4 = presence4;
        }
        PresenceEntry presence5 = source.getPresence5();
        if (isPresent(presence5)) {
            this.presence5 = presence5;
        }
        PresenceEntry presence6 = source.getPresence6();
        if (isPresent(presence6)) {
            this.presence6 = presence6;
        }
        PresenceEntry presence7 = source.getPresence7();
        if (isPresent(presence7)) {
            this.presence7 = presence7;
        }
        PresenceEntry presence8 = source.getPresence8();
        if (isPresent(presence8)) {
            this.presence8 = presence8;
        }
        PresenceEntry presence9 = source.getPresence9();
        if (isPresent(presence9)) {
            this.presence9 = presence9;
        }
        PresenceEntry presence10 = source.getPresence10();
        if (isPresent(presence10)) {
            this.presence10 = presence10;
        }
        PresenceEntry presence11 = source.getPresence11();
        if (isPresent(presence11)) {
            this.presence11 = presence11;
        }
        PresenceEntry presence12 = source.getPresence12();
        if (isPresent(presence12)) {
            this.presence12 = presence12;
        }
        PresenceEntry presence13 = source.getPresence13();
        if (isPresent(presence13)) {
            this.presence13 = presence13;
        }
        PresenceEntry presence14 = source.getPresence14();
        if (isPresent(presence14)) {
            this.presence14 = presence14;
        }
        PresenceEntry presence15 = source.getPresence15();
        if (isPresent(presence15)) {
            this.presence15 = presence15;
        }
        PresenceEntry presence16 = source.getPresence16();
        if (isPresent(presence16)) {
            this.presence16 = presence16;
        }
        PresenceEntry presence17 = source.getPresence17();
        if (isPresent(presence17)) {
            this.presence17 = presence17;
        }
        PresenceEntry presence18 = source.getPresence18();
        if (isPresent(presence18)) {
            this.presence18 = presence18;
        }
        PresenceEntry presence19 = source.getPresence19();
        if (isPresent(presence19)) {
            this.presence19 = presence19;
        }
        PresenceEntry presence20 = source.getPresence20();
        if (isPresent(presence20)) {
            this.presence20 = presence20;
        }
        PresenceEntry presence21 = source.getPresence21();
        if (isPresent(presence21)) {
            this.presence21 = presence21;
        }
        PresenceEntry presence22 = source.getPresence22();
        if (isPresent(presence22)) {
            this.presence22 = presence22;
        }
        // This is the final slot. Nothing is reset or returned, so callers read the merge result
        // from the fields afterwards.
        PresenceEntry presence23 = source.getPresence23();
        if (isPresent(presence23)) {
            this.presence23 = presence23;
        }
    }
}

/*
 * Lite protocol-buffer message with a label, a count, several flags, a list of items and a nested
 * config. Presence of the label, the config and one flag is tracked as bits in bitField, read by
 * the has methods. The shared default instance is registered when the class loads, and dispatch
 * answers the runtime's requests for a new message, builder, default instance or parser.
 */
package unnamed;

import java.util.List;

public final class ProtoRecord extends LiteMessage {
    private static volatile MessageParser PARSER = null;
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private int bitField;
    private int count;
    private ProtoList items = ArrayProtoList.EMPTY;
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private boolean enabled;
    private boolean tertiaryFlag;
    private String label = "";
    private RecordConfig config;

    static {
        LiteMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    public static ProtoRecordBuilder newBuilder() {
        return (ProtoRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasFlagBit() {
        return (this.bitField & 64) != 0;
    }

    public final boolean isTertiaryFlag() {
        return this.tertiaryFlag;
    }

    public final void setLabel(String str) {
        // Bit 2 is set even for an empty string, so hasLabel reports true after any call.
        this.bitField |= 2;
        this.label = str;
    }

    public final void setItem(int i, RecordItem item) {
        ProtoList list = this.items;
        // Immutable lists are copied before being modified
        if (!((AbstractProtoList) list).isMutable) {
            // The copy replaces the field, so lists returned earlier by getItemsList keep their
            // old contents.
            list = ProtoLists.mutableCopy(list);
            this.items = list;
        }
        list.set(i, item);
    }

    @Override
    public final Object dispatch(int i) {
        // Requests are numbered from 1; codes 1, 3, 4, 5, 6 and 7 have cases, and any other code,
        // such as 2, reaches throw null and raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", RecordItem.class, "", "", "", "", ""};
                ProtoRecord defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking on the volatile field creates at most one parser for all
                // threads.
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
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

    public final boolean hasLabel() {
        return (this.bitField & 2) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final RecordItem getItem(int i) {
        return (RecordItem) this.items.get(i);
    }

    public final boolean hasConfig() {
        return (this.bitField & 8) != 0;
    }

    public final RecordConfig getConfig() {
        RecordConfig recordConfig = this.config;
        // An unset config reads as RecordConfig's default instance; use hasConfig to tell the two
        // apart.
        return recordConfig == null ? RecordConfig.getDefaultInstance() : recordConfig;
    }

    public final boolean isSecondaryFlag() {
        return this.secondaryFlag;
    }
}

package tvos.tv.thal;

/**
 * One decoder of the chip's decoder list (TvVideoApi.getDecoderListInfo); the chip creates it with
 * its kind.
 */
public class TDecoderInfo {
    private final TDecoderType mType;

    public TDecoderInfo(TDecoderType type) {
        mType = type;
    }

    public TDecoderType getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "TDecoderInfo{type=" + mType + "}";
    }
}

package tvos.tv.thal;

/**
 * Kind of a decoder of the chip's decoder list.
 */
public enum TDecoderType {
    EN_DECODER_AUDIO_DESC
}

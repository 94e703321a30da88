package tvos.tv.channel;

/**
 * Tuner (delivery) type. The ordinal is the chip's delivery number, the same numbering as
 * EnTCLDtvType, because Tuner.getTuner() is read as an ordinal of both.
 */
public enum TEnTunerType {
    TUNER_DVBC,
    TUNER_DTMB,
    TUNER_DVBT,
    TUNER_ATSC,
    TUNER_DVBT2,
    TUNER_DVBS,
    TUNER_CQAM,
    TUNER_ISDB,
    TUNER_ISDB_C,
    TUNER_ISDB_S,
    TUNER_ISDB_S3,
    TUNER_ALL,
    TUNER_MAX
}

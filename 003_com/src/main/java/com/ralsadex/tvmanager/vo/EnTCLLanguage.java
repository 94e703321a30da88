/*
 * Defines a fixed list of language identifiers and lets each one travel through an Android Parcel
 * as a single int. writeToParcel writes the constant's ordinal, its zero-based position in the
 * declaration list, and CREATOR.createFromParcel reads that int back and uses it to index
 * values(). The writer and the reader therefore agree only when both are built from the same
 * declaration order. The constants hold no state beyond their name and position. Because the int
 * is positional, inserting, deleting or reordering constants changes the number sent for every
 * later constant, while renaming one leaves its number unchanged.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable means a Parcel carries these constants through writeToParcel and CREATOR
 * below. This differs from the Java serialization that every enum also supports, which records the
 * constant's name instead of its position, so the two paths behave differently when the list is
 * edited.
 */
public enum EnTCLLanguage implements Parcelable {
    /**
     * First declared constant, so its ordinal is 0: writeToParcel sends 0 for it, and
     * createFromParcel maps a read 0 back to it. Each constant below gets the next integer in
     * declaration order, one per declaration, whatever comment or blank line sits beside it.
     */
    EN_TCL_LANGUAGE_CZECH,            // 捷克语
    EN_TCL_LANGUAGE_CHAMIC,           // 查米语
    EN_TCL_LANGUAGE_DANISH,           // 丹麦语
    EN_TCL_LANGUAGE_DARGWA,           // 达尔格瓦
    EN_TCL_LANGUAGE_LANDDAYAK,
    EN_TCL_LANGUAGE_GERMAN,           // 德语
    /**
     * Ordinal 6, counted from CZECH at 0 through CHAMIC, DANISH, DARGWA, LANDDAYAK and GERMAN. A
     * Parcel holding this constant therefore carries the int 6, and values()[6] returns it on the
     * reading side.
     */
    EN_TCL_LANGUAGE_ENGLISH,          // 英语
    EN_TCL_LANGUAGE_SPANISH,          // 西班牙语
    EN_TCL_LANGUAGE_GREEK,            // 希腊语
    EN_TCL_LANGUAGE_FRENCH,           // 法语
    EN_TCL_LANGUAGE_CROATIAN,         //  克罗地亚
    EN_TCL_LANGUAGE_SORBIANUPPER,
    EN_TCL_LANGUAGE_ITALIAN,           // 意大利语
    EN_TCL_LANGUAGE_HUNGARIAN,
    /**
     * DUTCH and the later NETHERLANDS are separate constants with separate ordinals, 14 and 37. A
     * value written as one is never read back as the other, so code that compares languages sees
     * them as different values.
     */
    EN_TCL_LANGUAGE_DUTCH,                  // 荷兰语
    EN_TCL_LANGUAGE_NORWEGIAN,
    EN_TCL_LANGUAGE_POLISH,                // 波兰语
    EN_TCL_LANGUAGE_PORTUGUESE,        // 葡萄牙语
    EN_TCL_LANGUAGE_RUSSIAN,               // 俄语
    EN_TCL_LANGUAGE_ROMANIAN,              // 罗马尼亚语
    EN_TCL_LANGUAGE_SLOVENIAN,             // 斯洛文尼亚语
    EN_TCL_LANGUAGE_SERBIAN,               // 塞尔维亚
    EN_TCL_LANGUAGE_FINNISH,               // 芬兰语
    EN_TCL_LANGUAGE_SWEDISH,               // 瑞典语
    EN_TCL_LANGUAGE_BULGARIAN,             // 保加利亚语
    EN_TCL_LANGUAGE_SLOVAK,
    EN_TCL_LANGUAGE_CHINESE,               // 中文
    EN_TCL_LANGUAGE_CHUUKESE,
    EN_TCL_LANGUAGE_GAELIC,               //盖尔语
    EN_TCL_LANGUAGE_GBAYA,                //格巴哑
    EN_TCL_LANGUAGE_WELSH,                //威尔士语
    EN_TCL_LANGUAGE_ARABIC,
    EN_TCL_LANGUAGE_IRISH,
    EN_TCL_LANGUAGE_LATVIAN,              //拉脱维亚的
    EN_TCL_LANGUAGE_HEBREW,               //希伯来文
    EN_TCL_LANGUAGE_TURKISH,              //土耳其的
    EN_TCL_LANGUAGE_ESTONIAN,             //爱沙尼亚语
    EN_TCL_LANGUAGE_NETHERLANDS,
    EN_TCL_LANGUAGE_KOREAN,                //韩语
    EN_TCL_LANGUAGE_KOSRAEAN,            // 科斯雷
    EN_TCL_LANGUAGE_HINDI,                 //印地语
    EN_TCL_LANGUAGE_HITTITE,               // 赫人
    EN_TCL_LANGUAGE_HMONG,
    /**
     * MANDARIN (ordinal 43) and CANTONESE (44) are distinct from CHINESE (26) and from the two
     * Chinese constants at the end of the list. Nothing in this type relates them to one another,
     * so any grouping of them has to happen in the code that uses them.
     */
    EN_TCL_LANGUAGE_MANDARIN,              // 汉语
    EN_TCL_LANGUAGE_CANTONESE,             // 广东话
    EN_TCL_LANGUAGE_MAORI,                 // Maori             毛利
    EN_TCL_LANGUAGE_QAA,                   // QAA
    /**
     * UNDETERMINED, UNKNOWN and NONE, at ordinals 47, 49 and 50, are ordinary constants as far as
     * this type is concerned. They are written and read exactly like the language constants, and
     * createFromParcel gives them no special handling.
     */
    EN_TCL_LANGUAGE_UNDETERMINED, //  未定
    EN_TCL_LANGUAGE_AD,
    EN_TCL_LANGUAGE_UNKNOWN,           //  未知
    EN_TCL_LANGUAGE_NONE,
    /**
     * From here the list runs in roughly alphabetical order by English name, starting at ordinal
     * 51. Slotting a new language alphabetically into this run would shift the ordinal of every
     * constant after it, including the ones at the very end.
     */
    EN_TCL_LANGUAGE_ABKHAZIAN,           //  阿布哈兹
    EN_TCL_LANGUAGE_ACHINESE,
    EN_TCL_LANGUAGE_ACOLI,
    EN_TCL_LANGUAGE_ADANGME,
    EN_TCL_LANGUAGE_ADYGHE,
    EN_TCL_LANGUAGE_AFAR,                // 阿法尔
    EN_TCL_LANGUAGE_AFRIHILI,
    EN_TCL_LANGUAGE_AFRIKAANS,           //  非洲荷兰语
    EN_TCL_LANGUAGE_AFRO,
    EN_TCL_LANGUAGE_AINU,
    EN_TCL_LANGUAGE_AKAN,
    EN_TCL_LANGUAGE_AKKADIAN,
    EN_TCL_LANGUAGE_ALBANIAN,
    EN_TCL_LANGUAGE_ALEUT,
    EN_TCL_LANGUAGE_ALGONQUIAN,
    EN_TCL_LANGUAGE_ALTAISOUTHERN,
    EN_TCL_LANGUAGE_ALTAIC,
    EN_TCL_LANGUAGE_AMHARIC,              // 阿姆哈拉
    EN_TCL_LANGUAGE_APACHE,
    EN_TCL_LANGUAGE_ARAMAIC,
    EN_TCL_LANGUAGE_ARAGONESE,
    EN_TCL_LANGUAGE_ARAPAHO,            // 阿拉帕霍
    EN_TCL_LANGUAGE_ARAUCANIAN,
    EN_TCL_LANGUAGE_ARAWAK,              // 阿拉瓦克
    EN_TCL_LANGUAGE_ARMENIAN,           //  亚美尼亚
    EN_TCL_LANGUAGE_ARTIFICIAL,
    EN_TCL_LANGUAGE_ASSAMESE,
    EN_TCL_LANGUAGE_ASTURIAN,
    EN_TCL_LANGUAGE_ATHAPASCAN,
    EN_TCL_LANGUAGE_AUSTRONESIAN,
    EN_TCL_LANGUAGE_AUSTRALIAN,         // 澳大利亚语
    EN_TCL_LANGUAGE_AVARIC,
    EN_TCL_LANGUAGE_AVESTAN,
    EN_TCL_LANGUAGE_AWADHI,
    EN_TCL_LANGUAGE_AYMARA,
    EN_TCL_LANGUAGE_AZERBAIJANI,
    EN_TCL_LANGUAGE_AZTEC,
    EN_TCL_LANGUAGE_BALINESE,
    EN_TCL_LANGUAGE_BALTIC,
    EN_TCL_LANGUAGE_BALUCHI,
    EN_TCL_LANGUAGE_BAMBARA,
    EN_TCL_LANGUAGE_BAMILEKE,
    EN_TCL_LANGUAGE_BANDA,
    EN_TCL_LANGUAGE_BANTU,
    EN_TCL_LANGUAGE_BASA,
    EN_TCL_LANGUAGE_BASHKIR,
    EN_TCL_LANGUAGE_BASQUE,
    EN_TCL_LANGUAGE_BEJA,
    EN_TCL_LANGUAGE_BEMBA,
    EN_TCL_LANGUAGE_BENGALI,
    EN_TCL_LANGUAGE_BERBER,
    EN_TCL_LANGUAGE_BHOJPURI,
    EN_TCL_LANGUAGE_BIHARI,               //  Bihari
    EN_TCL_LANGUAGE_BIKOL,
    EN_TCL_LANGUAGE_BINI,
    EN_TCL_LANGUAGE_BISLAMA,
    EN_TCL_LANGUAGE_BOSNIAN,            //  博斯尼亚
    EN_TCL_LANGUAGE_BRAJ,
    EN_TCL_LANGUAGE_BRETON,
    EN_TCL_LANGUAGE_BUGINESE,
    EN_TCL_LANGUAGE_BURIAT,
    EN_TCL_LANGUAGE_BURMESE,
    EN_TCL_LANGUAGE_BLIN,
    EN_TCL_LANGUAGE_BYELORUSSIAN,        //  白俄罗斯
    EN_TCL_LANGUAGE_CADDO,
    EN_TCL_LANGUAGE_CARIB,
    EN_TCL_LANGUAGE_CATALAN,             //  加泰罗尼亚语
    EN_TCL_LANGUAGE_CAUCASIAN,             //  高加索
    EN_TCL_LANGUAGE_CEBUANO,
    EN_TCL_LANGUAGE_CELTIC,             //  凯尔特的
    EN_TCL_LANGUAGE_CENTRALAMERICANINDIAN, //  中美印第安
    EN_TCL_LANGUAGE_CHAGATAI,            //  查加泰语
    EN_TCL_LANGUAGE_CHAMORRO,
    EN_TCL_LANGUAGE_CHECHEN,              //  车臣
    EN_TCL_LANGUAGE_CHEROKEE,
    EN_TCL_LANGUAGE_CHEYENNE,            //  夏延
    EN_TCL_LANGUAGE_CHIBCHA,

    /**
     * The blank lines around this point add nothing to the numbering. CHIBCHA above is ordinal
     * 127, and this constant follows it as 128.
     */
    EN_TCL_LANGUAGE_CHINOOKJARGON,         //  奇努克行话
    EN_TCL_LANGUAGE_CHOCTAW,            //  乔克托

    EN_TCL_LANGUAGE_CHIPEWYAN,
    EN_TCL_LANGUAGE_CHURCHSLAVIC,
    EN_TCL_LANGUAGE_CHUVASH,             //  楚瓦什
    EN_TCL_LANGUAGE_COPTIC,
    EN_TCL_LANGUAGE_CORNISH,

    EN_TCL_LANGUAGE_CORSICAN,              //  科西嘉
    EN_TCL_LANGUAGE_CREE,
    EN_TCL_LANGUAGE_CREEK,
    EN_TCL_LANGUAGE_CREOLESANDPIDGINS,            //[CREOLE AND PIDGINS]
    EN_TCL_LANGUAGE_CRIMEANTATAR,            //克里米亚
    EN_TCL_LANGUAGE_CREOLESANDPIDGINSENGLISH,
    EN_TCL_LANGUAGE_CREOLESANDPIDGINSFRENCH,
    EN_TCL_LANGUAGE_CREOLESANDPIDGINSPORTUGUESE,
    EN_TCL_LANGUAGE_KASHUBIAN,               //  卡舒比亚
    EN_TCL_LANGUAGE_CUSHITIC,
    EN_TCL_LANGUAGE_DAKOTA,
    EN_TCL_LANGUAGE_DELAWARE,
    EN_TCL_LANGUAGE_SLAVEY,
    EN_TCL_LANGUAGE_DOGRIB,
    EN_TCL_LANGUAGE_DHIVEHI,
    EN_TCL_LANGUAGE_DINKA,
    EN_TCL_LANGUAGE_DIVEHI,
    EN_TCL_LANGUAGE_DOGRI,
    EN_TCL_LANGUAGE_DRAVIDIAN,              //  达拉维达
    EN_TCL_LANGUAGE_SORBIANLOWER,
    EN_TCL_LANGUAGE_DUALA,
    EN_TCL_LANGUAGE_DUTCHMIDDLE,
    EN_TCL_LANGUAGE_DYULA,
    EN_TCL_LANGUAGE_DZONGKHA,

    EN_TCL_LANGUAGE_EFIK,                 //  伊菲尔
    /**
     * Only the ordinal goes into a Parcel, so the spelling of a constant's name has no effect on
     * parcelling. The name matters only to code that calls name(), toString() or valueOf with a
     * string, and renaming a constant breaks such lookups without changing its int.
     */
    EN_TCL_LANGUAGNE_EGYPTIAN,                  //埃及

    EN_TCL_LANGUAGE_EKAJUK,                 // 伊卡克
    EN_TCL_LANGUAGE_ELAMITE,                 // 埃拉米
    EN_TCL_LANGUAGE_ENGLISHMIDDLE,

    EN_TCL_LANGUAGE_ENGLISHOLD,

    EN_TCL_LANGUAGE_ANGIKA,               // 英格卡

    EN_TCL_LANGUAGE_ESKIMO,             //爱斯基摩
    EN_TCL_LANGUAGE_ESPERANTO,            //世界语

    EN_TCL_LANGUAGE_EWE,                    // 埃瓦

    EN_TCL_LANGUAGE_EWONDO,               // 埃文多

    EN_TCL_LANGUAGE_FANG,                // 芳
    EN_TCL_LANGUAGE_FANTI,                 // 范蒂
    EN_TCL_LANGUAGE_FAROESE,                 //法罗群岛

    EN_TCL_LANGUAGE_FIJIAN,             //斐济

    EN_TCL_LANGUAGE_FILIPINO,                // 菲律宾人

    EN_TCL_LANGUAGE_FINNOUGRIAN,

    EN_TCL_LANGUAGE_FON,                     // 丰

    EN_TCL_LANGUAGE_FRENCHMIDDLE,

    EN_TCL_LANGUAGE_FRENCHOLD,

    EN_TCL_LANGUAGE_FRISIANNORTHERN,

    EN_TCL_LANGUAGE_FRISIANEASTERN,

    EN_TCL_LANGUAGE_FRISIAN,              //  Frisian  弗里斯兰人

    EN_TCL_LANGUAGE_FULAH,              //  富拉

    EN_TCL_LANGUAGE_FRIULIAN,           //  弗留利的

    EN_TCL_LANGUAGE_GA,

    EN_TCL_LANGUAGE_GALLEGAN,               //  加莱根

    EN_TCL_LANGUAGE_GANDA,

    EN_TCL_LANGUAGE_GAYO,

    EN_TCL_LANGUAGE_GEEZ,                // 吉兹

    EN_TCL_LANGUAGE_GEORGIAN,              //  格鲁吉亚的

    EN_TCL_LANGUAGE_GERMANMIDDLEHIGH,

    EN_TCL_LANGUAGE_GERMANOLDHIGH,

    EN_TCL_LANGUAGE_GORONTALO,

    EN_TCL_LANGUAGE_GERMANIC,              //  日耳曼

    EN_TCL_LANGUAGE_GILBERTESE,             //   (吉尔伯特群岛的)吉尔伯特语

    EN_TCL_LANGUAGE_GONDI,

    EN_TCL_LANGUAGE_GOTHIC,               //   哥特

    EN_TCL_LANGUAGE_GREBO,                  // 格利波
    EN_TCL_LANGUAGE_GREEKANCIENT,             //  希腊的。古代

    EN_TCL_LANGUAGE_GREENLANDIC,

    EN_TCL_LANGUAGE_GUARANI,            //   瓜拉尼

    EN_TCL_LANGUAGE_SWISSGERMAN,

    EN_TCL_LANGUAGE_GUJARATI,

    EN_TCL_LANGUAGE_GWICHIN,                 //  古翁沁

    EN_TCL_LANGUAGE_HAIDA,

    EN_TCL_LANGUAGE_HAITIANCREOLE,

    EN_TCL_LANGUAGE_HAUSA,                 //    豪萨

    EN_TCL_LANGUAGE_HAWAIIAN,

    EN_TCL_LANGUAGE_HERERO,

    EN_TCL_LANGUAGE_HILIGAYNON,                //   希利盖农

    EN_TCL_LANGUAGE_HIMACHALI,

    EN_TCL_LANGUAGE_HIRIMOTU,              //   希里莫图

    EN_TCL_LANGUAGE_HUPA,            //    胡帕

    EN_TCL_LANGUAGE_IBAN,               //    伊班

    EN_TCL_LANGUAGE_ICELANDIC,              //   冰岛的

    EN_TCL_LANGUAGE_IDO,             //   伊多

    EN_TCL_LANGUAGE_NUOSU,
    EN_TCL_LANGUAGE_IGBO,

    EN_TCL_LANGUAGE_IJO,              //   IJO

    EN_TCL_LANGUAGE_ILOKO,

    EN_TCL_LANGUAGE_INDIC,

    EN_TCL_LANGUAGE_INDOEUROPEAN,

    EN_TCL_LANGUAGE_INGUSH,
    EN_TCL_LANGUAGE_INDONESIAN,             //    印尼

    EN_TCL_LANGUAGE_INTERLINGUA,

    EN_TCL_LANGUAGE_INTERLINGUE,              //    因特林加

    EN_TCL_LANGUAGE_INUKTITUT,           //     INUKTITUT

    EN_TCL_LANGUAGE_INUPIAK,                //    Inupiak
    EN_TCL_LANGUAGE_IRANIAN,               //     伊朗的

    EN_TCL_LANGUAGE_IRISHOLD,

    EN_TCL_LANGUAGE_IRISHMIDDLE,
    EN_TCL_LANGUAGE_IROQUOIAN,

    EN_TCL_LANGUAGE_JAPANESE,

    EN_TCL_LANGUAGE_JAVANESE,

    EN_TCL_LANGUAGE_LOJBAN,             //    LOJBAN

    EN_TCL_LANGUAGE_JUDEOARABIC,            //    JUDEO-阿拉伯语

    EN_TCL_LANGUAGE_JUDEOPERSIAN,                //     Judeo-波斯语

    EN_TCL_LANGUAGE_KABYLE,                 //    克拜耳

    EN_TCL_LANGUAGE_KACHIN,

    EN_TCL_LANGUAGE_KAMBA,                 //   坎巴

    EN_TCL_LANGUAGE_KANNADA,

    EN_TCL_LANGUAGE_KANURI,                //     卡努里

    EN_TCL_LANGUAGE_KARAKALPAK,           //       卡拉卡尔帕克

    EN_TCL_LANGUAGE_KAREN,             //     KAREN

    EN_TCL_LANGUAGE_KASHMIRI,

    EN_TCL_LANGUAGE_KAWI,             //     KAWI

    EN_TCL_LANGUAGE_KAZAKH,

    EN_TCL_LANGUAGE_CIRCASSIAN,         //  Circassian

    EN_TCL_LANGUAGE_KHASI,

    EN_TCL_LANGUAGE_KHMER,               //     高棉

    EN_TCL_LANGUAGE_KHOISAN,

    EN_TCL_LANGUAGE_KHOTANESE,

    EN_TCL_LANGUAGE_KIKUYU,

    EN_TCL_LANGUAGE_KINYARWANDA,                 //    基尼尔万达

    EN_TCL_LANGUAGE_KIRGHIZ,           //      吉尔吉斯

    EN_TCL_LANGUAGE_KIMBUNDU,


    EN_TCL_LANGUAGE_KOMI,      // KOMI

    EN_TCL_LANGUAGE_KONGO,

    EN_TCL_LANGUAGE_KONKANI,
    EN_TCL_LANGUAGE_KPELLE,
    EN_TCL_LANGUAGE_KARACHAYBALKAR,

    EN_TCL_LANGUAGE_KARELIAN,

    EN_TCL_LANGUAGE_KRU,

    EN_TCL_LANGUAGE_KUANYAMA,                 //   库安亚马

    EN_TCL_LANGUAGE_KUMYK,                  //   库梅克

    EN_TCL_LANGUAGE_KURDISH,                //   库尔德

    EN_TCL_LANGUAGE_KURUKH,

    EN_TCL_LANGUAGE_KUSAIE,                 //   KUSAIE

    EN_TCL_LANGUAGE_KUTENAI,              //      KUTENAI

    EN_TCL_LANGUAGE_LADINO,

    EN_TCL_LANGUAGE_LAHNDA,          //   LAHNDA

    EN_TCL_LANGUAGE_LAMBA,

    EN_TCL_LANGUAGE_LANGUE,

    EN_TCL_LANGUAGE_LAO,

    EN_TCL_LANGUAGE_LATIN,

    EN_TCL_LANGUAGE_LETZEBURGESCH,

    EN_TCL_LANGUAGE_LEZGHIAN,              //   莱斯吉尼亚

    EN_TCL_LANGUAGE_LIMBURGISH,                //   林堡

    EN_TCL_LANGUAGE_LINGALA,              //    林加拉

    EN_TCL_LANGUAGE_LITHUANIAN,          //        立陶宛

    EN_TCL_LANGUAGE_LOZI,

    EN_TCL_LANGUAGE_LUBALULUA,

    EN_TCL_LANGUAGE_LUBAKATANGA,             //    LUBAKATANGA

    EN_TCL_LANGUAGE_LUISENO,

    EN_TCL_LANGUAGE_LUNDA,            //    伦达

    EN_TCL_LANGUAGE_LUO,                    //    罗

    EN_TCL_LANGUAGE_LUSHAI,

    EN_TCL_LANGUAGE_MACEDONIAN,             //      马其顿

    EN_TCL_LANGUAGE_MADURESE,                //   马杜雷塞

    EN_TCL_LANGUAGE_MAGAHI,

    EN_TCL_LANGUAGE_MAITHILI,             //      迈蒂利

    EN_TCL_LANGUAGE_MAKASAR,                 //   玛卡萨尔

    EN_TCL_LANGUAGE_MALAGASY,                //    马拉加斯

    EN_TCL_LANGUAGE_MALAY,                // 马来西亚

    EN_TCL_LANGUAGE_MOKSHA,

    EN_TCL_LANGUAGE_MANDAR,              //     曼达

    EN_TCL_LANGUAGE_MALAYALAM,

    EN_TCL_LANGUAGE_MALTESE,              //     马耳他

    EN_TCL_LANGUAGE_MANCHU,                 //   满族

    EN_TCL_LANGUAGE_MANDINGO,

    EN_TCL_LANGUAGE_MANIPURI,              //     MANIPURI

    EN_TCL_LANGUAGE_MANOBO,               //    马诺博人

    EN_TCL_LANGUAGE_MANX,

    EN_TCL_LANGUAGE_MARATHI,

    EN_TCL_LANGUAGE_MARI,

    EN_TCL_LANGUAGE_MARSHALL,

    EN_TCL_LANGUAGE_MIRANDESE,

    EN_TCL_LANGUAGE_MARWARI,

    EN_TCL_LANGUAGE_MASAI,

    EN_TCL_LANGUAGE_MAYAN,       //          MAYAN(马雅文)

    EN_TCL_LANGUAGE_ERZYA,                    //   ERZYA

    EN_TCL_LANGUAGE_MENDE,                 //     梅德

    EN_TCL_LANGUAGE_MICMAC,             //      比克马克

    EN_TCL_LANGUAGE_MINANGKABAU,                //   米南阿卡

    EN_TCL_LANGUAGE_MISCELLANEOUS,             //    其他的

    EN_TCL_LANGUAGE_MOHAWK,           //        莫霍克

    EN_TCL_LANGUAGE_MOLDAVIAN,             //    摩尔多瓦语

    EN_TCL_LANGUAGE_MONKMER,              //     莫克梅尔

    EN_TCL_LANGUAGE_MONGO,          //         摩戈

    EN_TCL_LANGUAGE_MONGOLIAN,               //  蒙古语

    EN_TCL_LANGUAGE_MOSSI,                 //    莫希

    EN_TCL_LANGUAGE_MULTIPLE,              //     多个

    EN_TCL_LANGUAGE_MUNDA,                //  Munda

    EN_TCL_LANGUAGE_NEAPOLITAN,             //   NEAPOLITAN

    EN_TCL_LANGUAGE_NAURU,

    EN_TCL_LANGUAGE_NAVAJO,

    EN_TCL_LANGUAGE_NDEBELENORTH,                //   北恩德别勒

    EN_TCL_LANGUAGE_NDEBELESOUTH,           //         南恩德别勒

    EN_TCL_LANGUAGE_NDONGO,                //    恩东果

    EN_TCL_LANGUAGE_GERMANLOW,              //    德语低

    EN_TCL_LANGUAGE_NEPALI,             //      尼泊尔

    EN_TCL_LANGUAGE_NEWARI,

    EN_TCL_LANGUAGE_NIAS,            //         尼亚斯

    EN_TCL_LANGUAGE_NIGERKORDOFANIAN,                 //   尼日尔老多

    EN_TCL_LANGUAGE_NILOSAHARAN,//尼罗撒哈拉

    EN_TCL_LANGUAGE_NIUEAN,//努埃安

    /**
     * NORWEGIAN near the top, NORWEGIANBOKMAL here and NORWEGIANNYNORSK below are three distinct
     * constants. Nothing in this type maps one onto another, so a Parcel keeps exactly whichever
     * of them was written.
     */
    EN_TCL_LANGUAGE_NORWEGIANBOKMAL,

    EN_TCL_LANGUAGE_NOGAI,//诺盖

    EN_TCL_LANGUAGE_NORSEOLD,//挪威语

    EN_TCL_LANGUAGE_NORTHAMERICANINDIAN,//北美印第安

    EN_TCL_LANGUAGE_NORWEGIANNYNORSK,//挪威

    EN_TCL_LANGUAGE_NUBIAN,//努比亚人

    EN_TCL_LANGUAGE_NYAMWEZI,

    EN_TCL_LANGUAGE_NEWARICLASSICAL,

    EN_TCL_LANGUAGE_NYANJA,//尼亚贾

    EN_TCL_LANGUAGE_NYANKOLE,

    EN_TCL_LANGUAGE_NYORO,//奈欧罗

    EN_TCL_LANGUAGE_NZIMA,//尼斯玛

    EN_TCL_LANGUAGE_OJIBWA,//Ojibwa    奥吉布瓦

    EN_TCL_LANGUAGE_ORIYA,

    EN_TCL_LANGUAGE_OROMO,//奥罗莫

    EN_TCL_LANGUAGE_OSAGE,//奥萨格

    EN_TCL_LANGUAGE_OSSETIC,

    EN_TCL_LANGUAGE_OTOMIAN,

    EN_TCL_LANGUAGE_PAHLAVI,

    EN_TCL_LANGUAGE_PALAUAN,//帕劳

    EN_TCL_LANGUAGE_PALI,//派里

    EN_TCL_LANGUAGE_PAMPANGA,//班邦牙

    EN_TCL_LANGUAGE_PANGASINAN,//班加西能

    EN_TCL_LANGUAGE_PANJABI,//旁遮普

    EN_TCL_LANGUAGE_PAPIAMENTO,//papiamenta

    EN_TCL_LANGUAGE_PAPUANAUSTRALIAN,//巴布亚澳大利亚人

    EN_TCL_LANGUAGE_PERSIAN,//波斯

    EN_TCL_LANGUAGE_PERSIANOLD,//波斯古

    EN_TCL_LANGUAGE_PHOENICIAN,//腓尼基

    EN_TCL_LANGUAGE_PHILIPPINE,//菲律宾

    EN_TCL_LANGUAGE_PONAPE,//波纳

    EN_TCL_LANGUAGE_PRAKRIT,

    EN_TCL_LANGUAGE_PROVENCALOLD,//普罗旺斯古

    EN_TCL_LANGUAGE_PUSHTO,//普什图语

    EN_TCL_LANGUAGE_QUECHUA,//凯丘亚

    EN_TCL_LANGUAGE_RHAETOROMANCE,//雷特罗曼

    EN_TCL_LANGUAGE_RAJASTHANI,//拉贾斯坦邦

    EN_TCL_LANGUAGE_RAPANUI,

    EN_TCL_LANGUAGE_RAROTONGAN,//拉罗通加

    EN_TCL_LANGUAGE_ROMANCE,

    EN_TCL_LANGUAGE_ROMANY,//罗马尼

    EN_TCL_LANGUAGE_RUNDI,//龙迪

    EN_TCL_LANGUAGE_AROMANIAN,//阿罗曼尼亚

    EN_TCL_LANGUAGE_SALISHAN,//萨利希

    EN_TCL_LANGUAGE_SAMARITANARAMAIC,//Samaritan Aramaic   萨马利亚

    EN_TCL_LANGUAGE_SAMISOUTHERN,

    EN_TCL_LANGUAGE_SAMINORTHERN,//萨米北部

    EN_TCL_LANGUAGE_SAMI,

    EN_TCL_LANGUAGE_LULESAMI,

    EN_TCL_LANGUAGE_INARISAMI,

    EN_TCL_LANGUAGE_SAMOAN,//萨摩亚

    EN_TCL_LANGUAGE_SKOLTSAMI,

    EN_TCL_LANGUAGE_SANDAWE,// Sandawe        桑达韦

    EN_TCL_LANGUAGE_SANGO,

    EN_TCL_LANGUAGE_SANSKRIT,//梵语文

    EN_TCL_LANGUAGE_SARDINIAN,//撒丁岛

    EN_TCL_LANGUAGE_SASAK,

    EN_TCL_LANGUAGE_SANTALI,//桑塔利

    EN_TCL_LANGUAGE_SICILIAN,//西西里

    EN_TCL_LANGUAGE_SCOTS,//蘇格蘭人

    EN_TCL_LANGUAGE_SELKUP,//SELKUP

    EN_TCL_LANGUAGE_SEMITIC,//闪族

    EN_TCL_LANGUAGE_SRANANTONGO,//SRANAN TONGO(斯兰南藤果)

    EN_TCL_LANGUAGE_SERBOCROATIAN,

    EN_TCL_LANGUAGE_SERER,//塞雷尔

    EN_TCL_LANGUAGE_SIGN,

    EN_TCL_LANGUAGE_SHAN,

    EN_TCL_LANGUAGE_SHONA,//肖纳

    EN_TCL_LANGUAGE_SIDAMO,//希达莫

    EN_TCL_LANGUAGE_SIKSIKA,// SIKSIKA

    EN_TCL_LANGUAGE_SINDHI,//信德语

    EN_TCL_LANGUAGE_SONINKE,

    EN_TCL_LANGUAGE_SINGHALESE,//僧伽罗

    EN_TCL_LANGUAGE_SINOTIBETAN,

    EN_TCL_LANGUAGE_SIOUAN,

    EN_TCL_LANGUAGE_SLAVIC,//斯拉夫人

    EN_TCL_LANGUAGE_SISWANT,

    EN_TCL_LANGUAGE_SOGDIAN,//SOGDIAN

    EN_TCL_LANGUAGE_SOMALI,//索马里

    EN_TCL_LANGUAGE_SONGHAI,//宋海

    EN_TCL_LANGUAGE_SORBIAN,//索比亚

    EN_TCL_LANGUAGE_WALLOON,//瓦隆

    EN_TCL_LANGUAGE_NKO,//尼科语

    EN_TCL_LANGUAGE_SOTHONORTHERN,//北索托

    EN_TCL_LANGUAGE_SOTHOSOUTHERN,

    EN_TCL_LANGUAGE_SOUTHAMERICANINDIAN,//南美印第安

    EN_TCL_LANGUAGE_SUKUMA,//苏库马

    EN_TCL_LANGUAGE_SUMERIAN,//苏美尔人

    EN_TCL_LANGUAGE_SUDANESE,

    EN_TCL_LANGUAGE_SUSU,//苏苏

    EN_TCL_LANGUAGE_SWAHILI,

    EN_TCL_LANGUAGE_SWAZI,//史瓦济

    EN_TCL_LANGUAGE_SWIZE,//瑞士语

    EN_TCL_LANGUAGE_SYRIACCLASSICAL,//叙利亚古

    EN_TCL_LANGUAGE_SYRIAC,//叙利亚

    EN_TCL_LANGUAGE_TAGALOG,//塔加洛

    EN_TCL_LANGUAGE_TAHITIAN,//塔希提

    EN_TCL_LANGUAGE_TETUM,

    EN_TCL_LANGUAGE_TAJIK,//塔吉克斯坦

    EN_TCL_LANGUAGE_TAMASHEK,//塔马歇克

    EN_TCL_LANGUAGE_TAI,//TAI

    EN_TCL_LANGUAGE_TAMIL,//泰米尔人

    EN_TCL_LANGUAGE_TATAR,//鞑靼

    EN_TCL_LANGUAGE_TELETEXT,

    EN_TCL_LANGUAGE_TELUGU,//泰卢固的

    EN_TCL_LANGUAGE_TERENO,//泰雷诺

    EN_TCL_LANGUAGE_THAI,//泰国

    EN_TCL_LANGUAGE_TIBETAN,//藏的

    EN_TCL_LANGUAGE_TIGRE,

    EN_TCL_LANGUAGE_TIGRINYA,//蒂格里尼亚

    EN_TCL_LANGUAGE_TIMNE,//蒂姆内

    EN_TCL_LANGUAGE_TIVI,//泰维

    EN_TCL_LANGUAGE_KLINGON,//克林贡语

    EN_TCL_LANGUAGE_TOKELAU,//托克劳

    EN_TCL_LANGUAGE_TLINGIT,//特林吉特

    EN_TCL_LANGUAGE_TONGANYASA,//汤加雅萨

    EN_TCL_LANGUAGE_TONGAISLANDS,//汤加岛

    EN_TCL_LANGUAGE_TRUK,//特鲁克

    EN_TCL_LANGUAGE_TOKPISIN,//托克皮辛人

    EN_TCL_LANGUAGE_TSIMSHIAN,//TSIMSHIAN

    EN_TCL_LANGUAGE_TSONGA,

    EN_TCL_LANGUAGE_TSWANA,//茨瓦纳

    EN_TCL_LANGUAGE_TUMBUKA,//Tumbuka(腾布卡语)

    EN_TCL_LANGUAGE_TUPIAN,//都皮安

    EN_TCL_LANGUAGE_TURKISHOTTOMAN,//土耳其语

    EN_TCL_LANGUAGE_TURKMEN,//土库曼人

    EN_TCL_LANGUAGE_TUVINIAN,//TUVINIAN

    EN_TCL_LANGUAGE_TUVALU,//图瓦卢

    EN_TCL_LANGUAGE_TWI,//Twi            图维

    EN_TCL_LANGUAGE_UDMURT,//乌德穆尔特语

    EN_TCL_LANGUAGE_UGARITIC,//乌加里特语

    EN_TCL_LANGUAGE_UIGHUR,//维吾尔族

    EN_TCL_LANGUAGE_UKRAINIAN,//乌克兰人

    EN_TCL_LANGUAGE_UMBUNDU,//UMBUNDU

    EN_TCL_LANGUAGE_URDU,//乌尔都语

    EN_TCL_LANGUAGE_UZBEK,//乌兹别克斯坦人

    EN_TCL_LANGUAGE_VAI,//VAI

    EN_TCL_LANGUAGE_VENDA,

    EN_TCL_LANGUAGE_VIETNAMESE,//越南语

    EN_TCL_LANGUAGE_VOLAPUK,//沃拉普克

    EN_TCL_LANGUAGE_VOTIC,//VOTIC

    EN_TCL_LANGUAGE_WAKASHAN,//华卡山

    EN_TCL_LANGUAGE_WALAMO,//沃拉莫

    EN_TCL_LANGUAGE_WARAY,//华莱

    EN_TCL_LANGUAGE_WASHO,

    EN_TCL_LANGUAGE_WOLOF,//沃洛夫

    EN_TCL_LANGUAGE_KALMYK,//Kalmyk(土尔扈特方言)

    EN_TCL_LANGUAGE_XHOSA,//xhosa

    EN_TCL_LANGUAGE_YAKUT,

    EN_TCL_LANGUAGE_YAO,//姚

    EN_TCL_LANGUAGE_YAP,

    EN_TCL_LANGUAGE_YIDDISH,//意第绪语

    EN_TCL_LANGUAGE_YORUBA,//约鲁巴

    EN_TCL_LANGUAGE_YUPIK,//尤皮克

    EN_TCL_LANGUAGE_ZAPOTEC,//萨波捷克

    EN_TCL_LANGUAGE_BLISSYMBOLICS,//Blissymbolics符号

    EN_TCL_LANGUAGE_ZENAGA,//Zenaga(泽纳加语)

    EN_TCL_LANGUAGE_ZHUANG,

    EN_TCL_LANGUAGE_ZANDE,

    EN_TCL_LANGUAGE_ZULU,//祖鲁族

    EN_TCL_LANGUAGE_ZUNI,//Zuni(祖尼语)

    EN_TCL_LANGUAGE_ZAZAKI,//Zazaki(沙扎基语)

    EN_TCL_LANGUAGE_VALENCIAN,//瓦伦西亚的

    /**
     * These last three constants come after VALENCIAN. Adding a constant after MAX leaves every
     * existing ordinal unchanged. Adding one just before MAX shifts only MAX, and adding one
     * anywhere earlier shifts everything that follows it.
     */
    EN_TCL_LANGUAGE_CHINESE_TRADITIONAL,
    EN_TCL_LANGUAGE_CHINESE_S,
    /**
     * MAX is declared last, so its ordinal equals the number of constants declared above it, and
     * it changes whenever any constant is added or removed before it. The code here treats it like
     * any other value and writes and reads it without any check.
     */
    EN_TCL_LANGUAGE_MAX,
    /**
     * The lone semicolon ends the constant list so the enum can go on to declare the CREATOR field
     * and the methods below. The language allows the trailing comma before it.
     */
    ;

    /**
     * Android's Parcel finds this public static field named CREATOR by reflection when it reads a
     * Parcelable of this class, so its name and modifiers have to stay as they are. It is the
     * reading half of the protocol that writeToParcel starts.
     */
    public static final Creator<EnTCLLanguage> CREATOR = new Creator<EnTCLLanguage>() {
        // Reads exactly one int, matching the single int writeToParcel writes. A caller reading
        // several fields in sequence from the same Parcel therefore stays aligned with the order
        // in which the writer put them.
        public EnTCLLanguage createFromParcel(Parcel source) {
            int ordinal = source.readInt();
            // values() returns a fresh copy of the constants array on each call, and the int read
            // is used directly as an index into it. With matching builds, a written ENGLISH
            // arrives as 6 and comes back as ENGLISH. An int below 0, or at or above
            // values().length, makes the array access throw ArrayIndexOutOfBoundsException, which
            // escapes the read. An int that is in range but came from a build with a different
            // order yields a different constant and raises no error.
            return values()[ordinal];
        }

        // Returns an array of the requested length with every slot null. Parcel uses it when
        // reading typed arrays of this enum, then fills each slot through createFromParcel, so
        // nothing here needs to create constants.
        public EnTCLLanguage[] newArray(int size) {
            return new EnTCLLanguage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the flattened form is a single int and holds no file descriptor, so
        // the CONTENTS_FILE_DESCRIPTOR bit is never set for these values.
        return 0;
    }

    /**
     * Writes the position only, and ignores flags such as PARCELABLE_WRITE_RETURN_VALUE because a
     * plain int needs no different handling. The written int is only meaningful to a reader whose
     * enum has the same constants in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, EN_TCL_LANGUAGE_DANISH is the third declared constant and writes 2, and a
        // reader that uses CREATOR on the same enum gets DANISH back from values()[2].
        // EN_TCL_LANGUAGE_CZECH writes 0.
        dest.writeInt(ordinal());
    }
}

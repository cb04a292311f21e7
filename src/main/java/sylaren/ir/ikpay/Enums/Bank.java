package sylaren.ir.ikpay.Enums;

/**
 * The issuing bank of a card, known from the first six digits of its number (the bin).
 * UNKNOWN stands for any bin not listed here.
 */
public enum Bank {
    MELLI("بانک ملی", "603799"),
    SEPAH("بانک سپه", "589210"),
    SADERAT("بانک صادرات", "603769"),
    MELLAT("بانک ملت", "610433", "991975"),
    TEJARAT("بانک تجارت", "627353", "585983"),
    REFAH("بانک رفاه", "589463"),
    KESHAVARZI("بانک کشاورزی", "603770", "639217"),
    MASKAN("بانک مسکن", "628023"),
    TOSEE_SADERAT("بانک توسعه صادرات", "627648", "207177"),
    SANAT_VA_MADAN("بانک صنعت و معدن", "627961"),
    POST_BANK("پست بانک", "627760"),
    TOSEE_TAAVON("بانک توسعه تعاون", "502908"),
    EGHTESAD_NOVIN("بانک اقتصاد نوین", "627412"),
    PARSIAN("بانک پارسیان", "622106", "639194", "627884"),
    PASARGAD("بانک پاسارگاد", "502229", "639347"),
    KARAFARIN("بانک کارآفرین", "627488", "502910"),
    SAMAN("بانک سامان", "621986"),
    SINA("بانک سینا", "639346"),
    SARMAYEH("بانک سرمایه", "639607"),
    AYANDEH("بانک آینده", "636214"),
    SHAHR("بانک شهر", "502806"),
    DAY("بانک دی", "502938"),
    ANSAR("بانک انصار", "627381"),
    RESALAT("بانک رسالت", "504172"),
    UNKNOWN("", new String[0]);

    private final String title;
    private final String[] bins;

    Bank(String title, String... bins) {
        this.title = title;
        this.bins = bins;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The bank whose bin starts this card number (or is this bin); UNKNOWN when none does.
     */
    public static Bank fromCardNumber(String binOrPan) {
        if (binOrPan != null) {
            String digits = binOrPan.replaceAll("\\D", "");
            for (Bank bank : values()) {
                for (String bin : bank.bins) {
                    if (digits.startsWith(bin))
                        return bank;
                }
            }
        }
        return UNKNOWN;
    }
}

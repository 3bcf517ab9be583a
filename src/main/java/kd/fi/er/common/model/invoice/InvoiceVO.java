/*
 * Holds one invoice's data as a plain mutable bean: many private fields, each read and written
 * through a getter and setter that store or return the value with no checks, conversion or derived
 * results. No field is computed from another, and setting one amount, flag, date or marker never
 * updates a related one, so callers must keep such pairs in step themselves. Reference values
 * (lists, the third-party map, station objects, dates) are stored and handed back as the very
 * objects given, so changes through either side are shared. clone yields a shallow copy, and
 * toString renders a fixed subset of the fields as text.
 */
package kd.fi.er.common.model.invoice;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkDeprecated;

/**
 * Implements Cloneable so that the inherited Object.clone, made public below, copies the object
 * instead of throwing CloneNotSupportedException. No constructor is declared, so the default one
 * leaves every reference and boxed field null and every primitive boolean false until a setter
 * runs. Callers must therefore treat null as "not supplied" rather than as zero or empty, and
 * guard before unboxing or calling methods on any field.
 */
public class InvoiceVO implements Cloneable{
    // 组织id
    private Long orgId;
    // 销方名称
    private String salerName;
    // 发票金额
    private String invoiceMoney;
    // 代理开票标记
    private String proxyMark;
    // 下载路径
    private String downloadUrl;
    // 备注
    private String remark;
    // 认证标志，1:已认证
    private Integer authenticateFlag;
    // 收款人
    private String payee;
    // 检验状态
    private String checkStatus;
    // 销方税号
    private String salerTaxNo;
    // 发票种类
    private String invoiceType;
    // 发票号码
    private String invoiceNo;
    // 购方地址电话
    private String buyerAddressPhone;
    // 销方账户
    private String salerAccount;
    // PDF或图片原图地址
    private String originalGraphUrl;
    // 金额（不含税）
    private BigDecimal amount;
    // 购方税号
    private String buyerTaxNo;
    // 验证信息
    private String validateMessage;
    // 开票人
    private String drawer;
    // 校验人
    private String reviewer;
    // 开票日期
    private Date invoiceDate;
    // 承运日期
    private Date carrierDate;
    // 购方名称
    private String buyerName;
    // 发票代码
    private String invoiceCode;
    // 发票流水号
    private String serialNo;
    // 校验码
    private String checkCode;
    /**
     * Boxed Integer with no range enforced here; null means never set and is distinct from any
     * numeric flag, so unboxing it without a null check throws NullPointerException.
     */
    private Integer checkFlag;
    // 价税合计
    private BigDecimal totalAmount;
    // 销方地址电话
    private String salerAddressPhone;
    // 校验时间
    private String checkTime;
    // 购方账户
    private String buyerAccount;
    // 认证时间
    private String authenticateTime;
    // 发票快照文件地址
    private String snapshotUrl;
    // 税额
    private BigDecimal taxAmount;
    // 有效税额
    private BigDecimal effectiveTaxAmount;
    // 价税合计
    private BigDecimal totalTaxAmount;
    // 预扣预缴税率
    private BigDecimal withholdingTaxRate;
    // 预扣预缴税额
    private BigDecimal withholdingTaxAmount;
    // 本次预扣预缴税额
    private BigDecimal curWithholdingTaxAmount;

    // 税额明细
    private String taxDetails;
    // 金额
    private BigDecimal invoiceAmount;
    // 合计（大写）
    private String totalAmountCn;
    // 发票状态
    private String invoiceStatus;
    // 费用状态
    private String expenseStatus;
    // 乘机人姓名
    private String passengerName;
    // 机建费
    private BigDecimal airportConstructionFee;
    // 燃/油附加费
    private BigDecimal fuelSurcharge;
    // 其它税额
    private BigDecimal otherTotalTaxAmount;
    //保险费
    private BigDecimal insurancePremium;
    //填开单位
    private String fillingUnit;
    //行程
    private String trip;
    //完税证号
    private String taxPaidProofNo;
    //适用税率
    private BigDecimal taxRate;
    //上车时间
    private String timeGetOn;
    //下车时间
    private String timeGetOff;
    //里程总数
    private String mileage;
    //座位等级代码
    private String seatGrade;
    //座位等级
    private String seatGradeName;
    //目的地站对象
    private StationPosition destinationPosition;
    //出发地站对象
    private StationPosition departurePosition;
    //省份
    private String province;
    //城市
    private String city;
    //变更标识
    private String isRevise;
    //变更信息
    private String ticketChanges;
    //航班号
    private String flightNum;
    //车次
    private String trainNum;
    //账单时间
    private Date billCreateTime;
    //是否为个人身份
    private boolean personFlag;
    //购方证件号码
    private String customerIdentityNum;
    // 购方社会信用代码、购方纳税人识别号
    private String cardNumber;
    //发票明细
    private List<InvoiceItemVO> items = null;

    // 第三方返回的字段详情，映射到orm字段
    private Map<String, Object> thirdPartFieldMap;

    /**
     * The setter stores the caller's list itself and the getter returns that same list, so adding
     * to the returned list changes this object, and any shallow clone of it, without a setter
     * call.
     */
    private List<VerifyResultInfo> verifyResult;

    //国家税务总局标记
    private String type;
    /**
     * Boxed Integer that stays null until setInternationalFlag runs; no values are checked or
     * mapped here.
     */
    private Integer internationalFlag;
    /**
     * 电子发票xbrl文件XBRLReportList地址
     */
    private String xbrlUrl;

    /**
     * 发贴票上催缴的发票凭证号
     */
    private String printNum;
    /**
     * Held apart from invoiceNo, serialNo and printNum; each of these is set on its own and none
     * is filled from another.
     */
    private String number;

    /**
     * 机票单附件字段序号
     */
    private Long uploadSeq;

    /**
     * 征税方式及能否抵扣
     * (0：可作为抵扣税款、1：不可以作为抵扣税款、“”：空)
     */
    private String canBeDeduction;

    /**
     * Stored as a String rather than a boolean; both getDeductionFlag and isDeductionFlag return
     * this same field, and only setDeductionFlag writes it.
     */
    private String deductionFlag;

    /**
     * Held as a mutable java.util.Date that is stored and returned without copying, so calling
     * setTime on the reference a caller passed in, or on the one the getter returns, changes this
     * object's value.
     */
    private Date startDate;

    /**
     * No ordering against startDate is enforced; any pair, including null on one side or an end
     * before the start, is accepted as given.
     */
    private Date endDate;

    /**
     * Plain text with no format or length check.
     */
    private String place;

    // 机票缴款书航班起飞时间
    private String airTime;

    /**
     * Free-form string with no parsing; it is independent of airTime, departureTime, trainTime and
     * travelDate, which are each set separately and never derived from one another.
     */
    private String time;

    /**
     * A String rather than a Date, so no time-zone handling or validation happens here; whatever
     * text the caller sets is returned unchanged.
     */
    private String departureTime;

    /**
     * Printed by toString without surrounding quotes, unlike most string fields, so an empty value
     * shows as trainTime= followed directly by the next comma.
     */
    private String trainTime;

    /**
     * Kept as text like the other travel-time fields; nothing converts it to or compares it with
     * carrierDate or billCreateTime.
     */
    private String travelDate;

    /**
     * businessType and typeOfBusiness are two separate strings; setting one leaves the other
     * untouched, so callers that read one must set that one.
     */
    private String businessType;

    /**
     * Stays null unless setTypeOfBusiness is called; no default is copied from businessType.
     */
    private String typeOfBusiness;

    //是否区块链发票 1 区块链发票
    private String blockChain;

    //是否区块链发票 true是 false否
    private boolean isBlockchain;

    //币种信息
    private String currencyName;
    /**
     * currencyId and currencyName are stored separately; nothing here checks that the name matches
     * the record the id refers to, or fills one from the other.
     */
    private Long currencyId;

    /**
     * Held as a String, not a Date, so any ordering or comparison requires the caller to parse it.
     */
    private String dueDate;

    /*
     * 税控发票开具方名称
     */
    private String invoicingPartyName;

    /**
     * 借款池id
     */
    private Long billingPoolId;

    /**
     * 借款池余额(原币）
     */
    private BigDecimal oriBalanceAmount;

    /**
     * 所属单据（from：费用/差旅）
     */
    private String invoiceFrom;

    /**
     * 多笔冲销标记
     */
    private boolean isMutiReimburse;

    /**
     * 是否允许关闭多笔冲销
     */
    private boolean canCloseMultiReimburse;

    /**
     * 国家
     */
    private String country;
    /**
     * 国家id
     */
    private Long countryId;
    /**
     * 税种1
     */
    private String taxType1;
    /**
     * 税率1
     */
    private String taxRate1;
    /**
     * 增值税税额1
     */
    private String taxAmount1;
    /**
     * 发票金额1
     */
    private String invoiceAmount1;

    /**
     * 税种2
     */
    private String taxType2;
    /**
     * 税率2
     */
    private String taxRate2;
    /**
     * 增值税税额2
     */
    private String taxAmount2;
    /**
     * 发票金额2
     */
    private String invoiceAmount2;

    /**
     * 税种3
     */
    private String taxType3;
    /**
     * 税率3
     */
    private String taxRate3;
    /**
     * 增值税税额3
     */
    private String taxAmount3;
    /**
     * 发票金额3
     */
    private String invoiceAmount3;

    /**
     * 税种4
     */
    private String taxType4;
    /**
     * 税率4
     */
    private String taxRate4;
    /**
     * 增值税税额4
     */
    private String taxAmount4;
    /**
     * 发票金额4
     */
    private String invoiceAmount4;

    /**
     * 税种5
     */
    private String taxType5;
    /**
     * 税率5
     */
    private String taxRate5;
    /**
     * 增值税税额5
     */
    private String taxAmount5;
    /**
     * 发票金额5
     */
    private String invoiceAmount5;

    /**
     * Primitive boolean that starts false and changes only through setInvoiceItemEqual; nothing in
     * this class compares item lists to compute it.
     */
    private boolean invoiceItemEqual;

    /**
     * Quota额度校验结果
     */
    private String quotaRemark;

    /**
     * 含税、不含税完税证明
     */
    private List<TaxPaidProofItem> taxPaidProofItems;

    /**
     * May be null when never set; like the other lists it is shared by reference with the caller
     * and with shallow clones.
     */
    private List<TravelerInfo> travelerList;

    /**
     * 特殊发票标记
     */
    private String specialTypeMark;

    // 申报时间
    private String taxPeriod;

    /**
     * 票价
     */
    private BigDecimal ticketPrice;

    /**
     * 识别类型
     */
    private String xbrlType;

    /**
     * orgId is held here but is not included in toString, so it never appears in the string form
     * of this object.
     */
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getSpecialTypeMark() {
        return specialTypeMark;
    }

    public void setSpecialTypeMark(String specialTypeMark) {
        this.specialTypeMark = specialTypeMark;
    }

    /**
     * The three withholding values are independent: curWithholdingTaxAmount is not computed from
     * rate and amount, so a rate of 0.03 and an amount of 30 still leave it null until it is set.
     * None of the three appear in toString.
     */
    public BigDecimal getWithholdingTaxRate() {
        return withholdingTaxRate;
    }

    public void setWithholdingTaxRate(BigDecimal withholdingTaxRate) {
        this.withholdingTaxRate = withholdingTaxRate;
    }

    public BigDecimal getWithholdingTaxAmount() {
        return withholdingTaxAmount;
    }

    public void setWithholdingTaxAmount(BigDecimal withholdingTaxAmount) {
        this.withholdingTaxAmount = withholdingTaxAmount;
    }

    public BigDecimal getCurWithholdingTaxAmount() {
        return curWithholdingTaxAmount;
    }

    public void setCurWithholdingTaxAmount(BigDecimal curWithholdingTaxAmount) {
        this.curWithholdingTaxAmount = curWithholdingTaxAmount;
    }

    /**
     * Returns the raw string as set; null when never set.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * Reads the primitive flag, so an unset value reads as false, not null.
     */
    public boolean isInvoiceItemEqual() {
        return invoiceItemEqual;
    }

    public void setInvoiceItemEqual(boolean invoiceItemEqual) {
        this.invoiceItemEqual = invoiceItemEqual;
    }

    /**
     * countryId and country are stored separately and not reconciled; setting the id does not fill
     * the name.
     */
    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Stores the text as given; any value is accepted, including null or empty.
     */
    public void setInvoiceFrom(String invoiceFrom) {
        this.invoiceFrom = invoiceFrom;
    }

    public String getInvoiceFrom() {
        return invoiceFrom;
    }

    /**
     * Writes the isMutiReimburse field; it is independent of canCloseMultiReimburse, so setting
     * this to true does not change whether closing is allowed.
     */
    public void setMutiReimburse(boolean mutiReimburse) {
        isMutiReimburse = mutiReimburse;
    }

    /**
     * Uses the get prefix for a boolean and returns false for an object on which the setter was
     * never called.
     */
    public boolean getMutiReimburse() {
        return isMutiReimburse;
    }

    /**
     * Stores the BigDecimal as given; it is not checked against any invoice amount here, so a
     * balance smaller than the invoice total is accepted.
     */
    public void setOriBalanceAmount(BigDecimal oriBalanceAmount){
        this.oriBalanceAmount = oriBalanceAmount;
    }

    public BigDecimal getOriBalanceAmount(){
        return oriBalanceAmount;
    }

    /**
     * Boxed Long that stays null until set; callers unboxing it must check for null first.
     */
    public void setBillingPoolId(Long billingPoolId){
        this.billingPoolId = billingPoolId;
    }

    public Long getBillingPoolId(){
        return billingPoolId;
    }

    /**
     * String marker held independently of the boolean isBlockchain; setBlockChain does not touch
     * isBlockchain and setBlockchain does not touch this string, so a caller that writes one and
     * reads the other sees the default null or false.
     */
    public String getBlockChain() {
        return blockChain;
    }

    public void setBlockChain(String blockChain) {
        this.blockChain = blockChain;
    }

    /**
     * Reads the boolean marker, not the string one; false when never set.
     */
    public boolean isBlockchain() {
        return isBlockchain;
    }

    /**
     * Differs from setBlockChain only by the letter case of the C and writes a different field, so
     * the two names are easy to confuse when editing call sites.
     */
    public void setBlockchain(boolean blockchain) {
        isBlockchain = blockchain;
    }

    /**
     * endorsement is declared further down among the methods; Java allows a method to use a field
     * before its textual declaration, so the placement has no effect on behaviour.
     */
    public String getEndorsement() {
        return endorsement;
    }

    public void setEndorsement(String endorsement) {
        this.endorsement = endorsement;
    }

    /**
     * Returns the stored text unchanged; it is not compared with buyerTaxNo or
     * customerIdentityNum.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Returns the same String field as getDeductionFlag despite the is prefix; both readers always
     * agree because neither transforms the value.
     */
    public String isDeductionFlag() {
        return deductionFlag;
    }

    /**
     * Returns the text exactly as set; the setter accepts any string, not only the values listed
     * on the field.
     */
    public String getCanBeDeduction() {
        return canBeDeduction;
    }

    public void setCanBeDeduction(String canBeDeduction) {
        this.canBeDeduction = canBeDeduction;
    }

    /**
     * Same field as isDeductionFlag; changing it through setDeductionFlag is visible through both
     * readers.
     */
    public String getDeductionFlag() {
        return deductionFlag;
    }

    public void setDeductionFlag(String deductionFlag) {
        this.deductionFlag = deductionFlag;
    }


    /**
     * 签注信息
     */
    private String endorsement;

    /**
     * Stored independently of fuelSurcharge, insurancePremium and otherTotalTaxAmount; no total of
     * these fees is computed here.
     */
    public BigDecimal getAirportConstructionFee() {
        return airportConstructionFee;
    }

    public void setAirportConstructionFee(BigDecimal airportConstructionFee) {
        this.airportConstructionFee = airportConstructionFee;
    }

    /**
     * 销方名称
     */
    @SdkDeprecated
    public String getSalerName() {
        // The getter carries SdkDeprecated while setSalerName below does not, so only reads
        // through this accessor are marked.
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    /**
     * 发票金额
     */
    @SdkDeprecated
    public String getInvoiceMoney() {
        // invoiceMoney is a String and amount, invoiceAmount and totalAmount are BigDecimal
        // fields; all are set separately and none is parsed from or written into another.
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    /**
     * 代理开票标记
     */
    public String getProxyMark() {
        return proxyMark;
    }

    public void setProxyMark(String proxyMark) {
        this.proxyMark = proxyMark;
    }

    /**
     * 下载路径
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 备注
     */
    @SdkDeprecated
    public String getRemark() {
        // Returns the stored remark unchanged; null if never set.
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 认证标志，1:已认证
     */
    public Integer getAuthenticateFlag() {
        // Boxed Integer, so null (never set) is distinct from 0 and from 1; compare with equals or
        // check for null rather than unboxing directly.
        return authenticateFlag;
    }

    public void setAuthenticateFlag(Integer authenticateFlag) {
        this.authenticateFlag = authenticateFlag;
    }

    /**
     * 收款人
     */
    @SdkDeprecated
    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    /**
     * 检验状态
     */
    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * 销方税号
     */
    @SdkDeprecated
    public String getSalerTaxNo() {
        return salerTaxNo;
    }

    public void setSalerTaxNo(String salerTaxNo) {
        this.salerTaxNo = salerTaxNo;
    }

    /**
     * 发票种类
     */
    @SdkDeprecated
    public String getInvoiceType() {
        // Independent of the type field below; setting invoiceType leaves type as it was.
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * 发票号码
     */
    @SdkDeprecated
    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /**
     * 购方地址电话
     */
    @SdkDeprecated
    public String getBuyerAddressPhone() {
        return buyerAddressPhone;
    }

    public void setBuyerAddressPhone(String buyerAddressPhone) {
        this.buyerAddressPhone = buyerAddressPhone;
    }

    /**
     * 销方账户
     */
    @SdkDeprecated
    public String getSalerAccount() {
        return salerAccount;
    }

    public void setSalerAccount(String salerAccount) {
        this.salerAccount = salerAccount;
    }

    /**
     * PDF或图片原图地址
     */
    public String getOriginalGraphUrl() {
        return originalGraphUrl;
    }

    public void setOriginalGraphUrl(String originalGraphUrl) {
        this.originalGraphUrl = originalGraphUrl;
    }

    /**
     * 金额（不含税）
     */
    public BigDecimal getAmount() {
        // Returns the same BigDecimal instance that was set; BigDecimal is immutable, so sharing
        // it is harmless.
        return amount;
    }

    /**
     * The value keeps whatever scale it was given; BigDecimal.equals treats 1.0 and 1.00 as
     * different, so comparisons against other amounts should use compareTo.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * 购方税号
     */
    @SdkDeprecated
    public String getBuyerTaxNo() {
        return buyerTaxNo;
    }

    public void setBuyerTaxNo(String buyerTaxNo) {
        this.buyerTaxNo = buyerTaxNo;
    }

    /**
     * 验证信息
     */
    @SdkDeprecated
    public String getValidateMessage() {
        // Both this getter and setValidateMessage carry SdkDeprecated.
        return validateMessage;
    }

    /**
     * 验证信息
     */
    @SdkDeprecated
    public void setValidateMessage(String validateMessage) {
        this.validateMessage = validateMessage;
    }

    /**
     * 开票人
     */
    @SdkDeprecated
    public String getDrawer() {
        return drawer;
    }

    public void setDrawer(String drawer) {
        this.drawer = drawer;
    }
    /**
     * 校验人
     */
    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    /**
     * 开票日期
     */
    @SdkDeprecated
    public Date getInvoiceDate() {
        // Returns the stored Date object itself, so mutating it with setTime changes this object's
        // invoice date as well.
        return invoiceDate;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    /**
     * 承运日期
     */
    public Date getCarrierDate() {
        return carrierDate;
    }

    /**
     * Stores the caller's Date reference without copying; later changes to that object show up
     * here.
     */
    public void setCarrierDate(Date carrierDate) {
        this.carrierDate = carrierDate;
    }

    /**
     * 购方名称
     */
    @SdkDeprecated
    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    /**
     * 发票代码
     */
    @SdkDeprecated
    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    /**
     * 发票流水号
     */
    @SdkDeprecated
    public String getSerialNo() {
        // Like validateMessage, both the getter and setSerialNo are marked SdkDeprecated.
        return serialNo;
    }

    /**
     * 发票流水号
     */
    @SdkDeprecated
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * 校验码
     */
    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * Returns the boxed value; null when never set.
     */
    public Integer getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(Integer checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * 价税合计
     */
    @SdkDeprecated
    public BigDecimal getTotalAmount() {
        // totalAmount and totalTaxAmount are separate fields with no link; writing one does not
        // update the other, so code must read the one its producer filled.
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * 销方地址电话
     */
    @SdkDeprecated
    public String getSalerAddressPhone() {
        return salerAddressPhone;
    }

    public void setSalerAddressPhone(String salerAddressPhone) {
        this.salerAddressPhone = salerAddressPhone;
    }

    /**
     * 校验时间
     */
    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * 购方账户
     */
    @SdkDeprecated
    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    /**
     * 认证时间
     */
    public String getAuthenticateTime() {
        return authenticateTime;
    }

    public void setAuthenticateTime(String authenticateTime) {
        this.authenticateTime = authenticateTime;
    }

    /**
     * 发票快照文件地址
     */
    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    /**
     * 税额
     */
    @SdkDeprecated
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    /**
     * Stored independently of effectiveTaxAmount and otherTotalTaxAmount; no sum or difference of
     * tax values is calculated here.
     */
    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * 有效税额
     */
    public BigDecimal getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    /**
     * 价税合计
     */
    public BigDecimal getTotalTaxAmount() {
        // Returns only what setTotalTaxAmount stored; it is never computed from amount plus
        // taxAmount, so with amount 100 and taxAmount 13 it still reads null until set.
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    /**
     * 税额明细
     */
    public String getTaxDetails() {
        // Tax details are held as one string; nothing here splits it into the numbered tax slots
        // or vice versa.
        return taxDetails;
    }

    public void setTaxDetails(String taxDetails) {
        this.taxDetails = taxDetails;
    }

    /**
     * 合计（大写）
     */
    public String getTotalAmountCn() {
        return totalAmountCn;
    }

    public void setTotalAmountCn(String totalAmountCn) {
        this.totalAmountCn = totalAmountCn;
    }

    /**
     * 发票状态
     */
    @SdkDeprecated
    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(String expenseStatus) {
        this.expenseStatus = expenseStatus;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    /**
     * 发票明细
     */
    @SdkDeprecated
    public List<InvoiceItemVO> getItems() {
        // Returns the stored list or null, since items starts explicitly as null; callers
        // iterating it must guard for null.
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are reflected here and in
     * any shallow clone.
     */
    public void setItems(List<InvoiceItemVO> items) {
        this.items = items;
    }


    /**
     * 燃/油附加费
     */
    public BigDecimal getFuelSurcharge() {
        return fuelSurcharge;
    }

    public void setFuelSurcharge(BigDecimal fuelSurcharge) {
        this.fuelSurcharge = fuelSurcharge;
    }


    public BigDecimal getOtherTotalTaxAmount() {
        return otherTotalTaxAmount;
    }

    public void setOtherTotalTaxAmount(BigDecimal otherTotalTaxAmount) {
        this.otherTotalTaxAmount = otherTotalTaxAmount;
    }


    public BigDecimal getInsurancePremium() {
        return insurancePremium;
    }

    public void setInsurancePremium(BigDecimal insurancePremium) {
        this.insurancePremium = insurancePremium;
    }

    public String getFillingUnit() {
        return fillingUnit;
    }

    public void setFillingUnit(String fillingUnit) {
        this.fillingUnit = fillingUnit;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getTaxPaidProofNo() {
        return taxPaidProofNo;
    }

    public void setTaxPaidProofNo(String taxPaidProofNo) {
        this.taxPaidProofNo = taxPaidProofNo;
    }

    /**
     * taxRate is a BigDecimal while taxRate1 to taxRate5 are Strings; the two forms are set
     * separately and never converted into each other.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getTimeGetOn() {
        return timeGetOn;
    }

    public void setTimeGetOn(String timeGetOn) {
        this.timeGetOn = timeGetOn;
    }

    public String getTimeGetOff() {
        return timeGetOff;
    }

    public void setTimeGetOff(String timeGetOff) {
        this.timeGetOff = timeGetOff;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSeatGrade() {
        return seatGrade;
    }

    public void setSeatGrade(String seatGrade) {
        this.seatGrade = seatGrade;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the shared StationPosition object; changing its contents changes this invoice's
     * destination too.
     */
    public StationPosition getDestinationPosition() {
        return destinationPosition;
    }

    public void setDestinationPosition(StationPosition destinationPosition) {
        this.destinationPosition = destinationPosition;
    }

    public StationPosition getDeparturePosition() {
        return departurePosition;
    }

    public void setDeparturePosition(StationPosition departurePosition) {
        this.departurePosition = departurePosition;
    }


    public String getSeatGradeName() {
        return seatGradeName;
    }

    public void setSeatGradeName(String seatGradeName) {
        this.seatGradeName = seatGradeName;
    }

    /**
     * Values are typed as Object, so readers must cast each entry; the map itself is stored and
     * returned by reference and may be null.
     */
    public Map<String, Object> getThirdPartFieldMap() {
        return thirdPartFieldMap;
    }

    /**
     * Keeps the caller's map, not a copy; entries added or removed through either reference are
     * shared.
     */
    public void setThirdPartFieldMap(Map<String, Object> thirdPartFieldMap) {
        this.thirdPartFieldMap = thirdPartFieldMap;
    }

    public String getIsRevise() {
        return isRevise;
    }

    public void setIsRevise(String isRevise) {
        this.isRevise = isRevise;
    }

    public String getTicketChanges() {
        return ticketChanges;
    }

    public void setTicketChanges(String ticketChanges) {
        this.ticketChanges = ticketChanges;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public List<VerifyResultInfo> getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(List<VerifyResultInfo> verifyResult) {
        this.verifyResult = verifyResult;
    }

    /**
     * Returns the stored mutable Date itself, like the other Date accessors.
     */
    public Date getBillCreateTime() {
        return billCreateTime;
    }

    public void setBillCreateTime(Date billCreateTime) {
        this.billCreateTime = billCreateTime;
    }

    /**
     * Primitive boolean, so an invoice whose buyer kind was never set reads as false.
     */
    public boolean isPersonFlag() {
        return personFlag;
    }

    public void setPersonFlag(boolean personFlag) {
        this.personFlag = personFlag;
    }

    /**
     * Its setter appears further down, after the business type accessors; the pair still reads and
     * writes the same field.
     */
    public String getCustomerIdentityNum() {
        return customerIdentityNum;
    }

    public String getTypeOfBusiness() {
        return typeOfBusiness;
    }

    public void setTypeOfBusiness(String typeOfBusiness) {
        this.typeOfBusiness = typeOfBusiness;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCustomerIdentityNum(String customerIdentityNum) {
        this.customerIdentityNum = customerIdentityNum;
    }


    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * 国税总局查验结果接口-发票种类
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 电子发票xbrl文件XBRLReportList地址
     */
    public String getXbrlUrl() {
        return xbrlUrl;
    }

    public void setXbrlUrl(String xbrlUrl) {
        this.xbrlUrl = xbrlUrl;
    }

    /**
     * 发贴票上催缴的发票凭证号
     */
    public String getPrintNum() {
        return printNum;
    }

    public void setPrintNum(String printNum) {
        this.printNum = printNum;
    }

    /**
     * 票据编号
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Accepts any Integer including null; no allowed values are enforced here.
     */
    public void setInternationalFlag(Integer internationalFlag) {
        this.internationalFlag = internationalFlag;
    }

    public Integer getInternationalFlag() {
        return internationalFlag;
    }

    /**
     * 机票单附件字段序号
     */
    public Long getUploadSeq() {
        // Boxed Long; null when never set.
        return uploadSeq;
    }

    public void setUploadSeq(Long uploadSeq) {
        this.uploadSeq = uploadSeq;
    }

    /**
     * 定额发票的开始时间
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * 定额发票的结束时间
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getAirTime() {
        return airTime;
    }

    public void setAirTime(String airTime) {
        this.airTime = airTime;
    }

    /**
     * 定额发票的地点
     */
    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    /**
     * 汽车票乘车时间
     */
    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getInvoicingPartyName() {
        return invoicingPartyName;
    }

    public void setInvoicingPartyName(String invoicingPartyName) {
        this.invoicingPartyName = invoicingPartyName;
    }

    /**
     * Primitive flag read with a get prefix; false unless setCanCloseMultiReimburse stored true.
     */
    public boolean getCanCloseMultiReimburse() {
        return canCloseMultiReimburse;
    }

    public void setCanCloseMultiReimburse(boolean canCloseMultiReimburse) {
        this.canCloseMultiReimburse = canCloseMultiReimburse;
    }

    /**
     * Stored as BigDecimal, unlike invoiceAmount1 to invoiceAmount5, which are Strings; no total
     * of the numbered slots is written here.
     */
    public BigDecimal getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    /**
     * Tax slots 1 to 5 each hold type, rate, tax and amount as four independent Strings with no
     * parsing, so filling only slot 3 leaves slots 1, 2, 4 and 5 null and callers must skip null
     * slots themselves.
     */
    public String getTaxType1() {
        return taxType1;
    }

    public void setTaxType1(String taxType1) {
        this.taxType1 = taxType1;
    }

    /**
     * The rate is text, so a caller summing or comparing rates must parse it, for example with new
     * BigDecimal, and handle null or non-numeric text.
     */
    public String getTaxRate1() {
        return taxRate1;
    }

    public void setTaxRate1(String taxRate1) {
        this.taxRate1 = taxRate1;
    }

    public String getTaxAmount1() {
        return taxAmount1;
    }

    public void setTaxAmount1(String taxAmount1) {
        this.taxAmount1 = taxAmount1;
    }

    public String getInvoiceAmount1() {
        return invoiceAmount1;
    }

    public void setInvoiceAmount1(String invoiceAmount1) {
        this.invoiceAmount1 = invoiceAmount1;
    }

    public String getTaxType2() {
        return taxType2;
    }

    public void setTaxType2(String taxType2) {
        this.taxType2 = taxType2;
    }

    public String getTaxRate2() {
        return taxRate2;
    }

    public void setTaxRate2(String taxRate2) {
        this.taxRate2 = taxRate2;
    }

    public String getTaxAmount2() {
        return taxAmount2;
    }

    public void setTaxAmount2(String taxAmount2) {
        this.taxAmount2 = taxAmount2;
    }

    public String getInvoiceAmount2() {
        return invoiceAmount2;
    }

    public void setInvoiceAmount2(String invoiceAmount2) {
        this.invoiceAmount2 = invoiceAmount2;
    }

    public String getTaxType3() {
        return taxType3;
    }

    public void setTaxType3(String taxType3) {
        this.taxType3 = taxType3;
    }

    public String getTaxRate3() {
        return taxRate3;
    }

    public void setTaxRate3(String taxRate3) {
        this.taxRate3 = taxRate3;
    }

    public String getTaxAmount3() {
        return taxAmount3;
    }

    public void setTaxAmount3(String taxAmount3) {
        this.taxAmount3 = taxAmount3;
    }

    public String getInvoiceAmount3() {
        return invoiceAmount3;
    }

    public void setInvoiceAmount3(String invoiceAmount3) {
        this.invoiceAmount3 = invoiceAmount3;
    }

    public String getTaxType4() {
        return taxType4;
    }

    public void setTaxType4(String taxType4) {
        this.taxType4 = taxType4;
    }

    public String getTaxRate4() {
        return taxRate4;
    }

    public void setTaxRate4(String taxRate4) {
        this.taxRate4 = taxRate4;
    }

    public String getTaxAmount4() {
        return taxAmount4;
    }

    public void setTaxAmount4(String taxAmount4) {
        this.taxAmount4 = taxAmount4;
    }

    public String getInvoiceAmount4() {
        return invoiceAmount4;
    }

    public void setInvoiceAmount4(String invoiceAmount4) {
        this.invoiceAmount4 = invoiceAmount4;
    }

    public String getTaxType5() {
        return taxType5;
    }

    public void setTaxType5(String taxType5) {
        this.taxType5 = taxType5;
    }

    public String getTaxRate5() {
        return taxRate5;
    }

    public void setTaxRate5(String taxRate5) {
        this.taxRate5 = taxRate5;
    }

    public String getTaxAmount5() {
        return taxAmount5;
    }

    public void setTaxAmount5(String taxAmount5) {
        this.taxAmount5 = taxAmount5;
    }

    public String getInvoiceAmount5() {
        return invoiceAmount5;
    }

    public void setInvoiceAmount5(String invoiceAmount5) {
        this.invoiceAmount5 = invoiceAmount5;
    }

    public String getQuotaRemark() {
        return quotaRemark;
    }

    public void setQuotaRemark(String quotaRemark) {
        this.quotaRemark = quotaRemark;
    }

    /**
     * Shared list reference, possibly null; the same sharing rules as items apply.
     */
    public List<TaxPaidProofItem> getTaxPaidProofItems() {
        return taxPaidProofItems;
    }

    public void setTaxPaidProofItems(List<TaxPaidProofItem> taxPaidProofItems) {
        this.taxPaidProofItems = taxPaidProofItems;
    }

    public List<TravelerInfo> getTravelerList() {
        return travelerList;
    }

    public void setTravelerList(List<TravelerInfo> travelerList) {
        this.travelerList = travelerList;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    /**
     * Stored independently of the fee fields and totals; no fare breakdown is checked here.
     */
    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(BigDecimal ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getXbrlType() {
        return xbrlType;
    }

    public void setXbrlType(String xbrlType) {
        this.xbrlType = xbrlType;
    }

    /**
     * Delegates to Object.clone, which copies every field value: primitives and immutable values
     * become independent, but lists, the map, Dates and StationPosition objects are shared. For
     * example, clone.getItems().add(x) also appears in the original, while clone.setItems(newList)
     * replaces only the clone's reference. The return type is Object, so callers cast the result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Builds the text by plain concatenation, so null fields print as the word null and lists and
     * maps print through their own toString. Most string fields are wrapped in single quotes, but
     * some (trainTime, travelDate, blockChain, currencyName and others) print bare, while
     * startDate and endDate are quoted though they are Dates. Fields such as orgId, the
     * withholding values, taxDetails, invoiceAmount, the five tax slots, country, billing pool
     * values, taxPaidProofItems and travelerList are not included.
     */
    @Override
    public String toString() {
        return "InvoiceVO{" +
                "salerName='" + salerName + '\'' +
                ", invoiceMoney='" + invoiceMoney + '\'' +
                ", proxyMark='" + proxyMark + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", authenticateFlag=" + authenticateFlag +
                ", payee='" + payee + '\'' +
                ", checkStatus='" + checkStatus + '\'' +
                ", salerTaxNo='" + salerTaxNo + '\'' +
                ", invoiceType='" + invoiceType + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", buyerAddressPhone='" + buyerAddressPhone + '\'' +
                ", salerAccount='" + salerAccount + '\'' +
                ", originalGraphUrl='" + originalGraphUrl + '\'' +
                ", amount=" + amount +
                ", buyerTaxNo='" + buyerTaxNo + '\'' +
                ", validateMessage='" + validateMessage + '\'' +
                ", drawer='" + drawer + '\'' +
                ", reviewer='" + reviewer + '\'' +
                ", invoiceDate=" + invoiceDate +
                ", carrierDate=" + carrierDate +
                ", buyerName='" + buyerName + '\'' +
                ", invoiceCode='" + invoiceCode + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", checkCode='" + checkCode + '\'' +
                ", checkFlag=" + checkFlag +
                ", totalAmount=" + totalAmount +
                ", salerAddressPhone='" + salerAddressPhone + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", buyerAccount='" + buyerAccount + '\'' +
                ", authenticateTime='" + authenticateTime + '\'' +
                ", snapshotUrl='" + snapshotUrl + '\'' +
                ", taxAmount=" + taxAmount +
                ", effectiveTaxAmount=" + effectiveTaxAmount +
                ", totalTaxAmount=" + totalTaxAmount +
                ", totalAmountCn='" + totalAmountCn + '\'' +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", expenseStatus='" + expenseStatus + '\'' +
                ", passengerName='" + passengerName + '\'' +
                ", airportConstructionFee=" + airportConstructionFee +
                ", fuelSurcharge=" + fuelSurcharge +
                ", otherTotalTaxAmount=" + otherTotalTaxAmount +
                ", insurancePremium=" + insurancePremium +
                ", fillingUnit='" + fillingUnit + '\'' +
                ", trip='" + trip + '\'' +
                ", taxPaidProofNo='" + taxPaidProofNo + '\'' +
                ", taxRate=" + taxRate +
                ", timeGetOn='" + timeGetOn + '\'' +
                ", timeGetOff='" + timeGetOff + '\'' +
                ", mileage='" + mileage + '\'' +
                ", seatGrade='" + seatGrade + '\'' +
                ", seatGradeName='" + seatGradeName + '\'' +
                ", destinationPosition=" + destinationPosition +
                ", departurePosition=" + departurePosition +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", isRevise='" + isRevise + '\'' +
                ", ticketChanges='" + ticketChanges + '\'' +
                ", flightNum='" + flightNum + '\'' +
                ", trainNum='" + trainNum + '\'' +
                ", billCreateTime=" + billCreateTime +
                ", personFlag=" + personFlag +
                ", customerIdentityNum='" + customerIdentityNum + '\'' +
                ", items=" + items +
                ", thirdPartFieldMap=" + thirdPartFieldMap +
                ", verifyResult=" + verifyResult +
                ", type='" + type + '\'' +
                ", xbrlUrl='" + xbrlUrl + '\'' +
                ", internationalFlag=" + internationalFlag +
                ", uploadSeq=" + uploadSeq +
                ", canBeDeduction='" + canBeDeduction + '\'' +
                ", deductionFlag='" + deductionFlag + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", airTime='" + airTime + '\'' +
                ", place='" + place + '\'' +
                ", endorsement='" + endorsement + '\'' +
                ", trainTime=" + trainTime +
                ", travelDate=" + travelDate +
                ", blockChain=" + blockChain +
                ", isBlockchain=" + isBlockchain +
                ", currencyId=" + currencyId +
                ", currencyName=" + currencyName +
                ", invoicingPartyName=" + invoicingPartyName +
                ", businessType=" + businessType +
                ", typeOfBusiness=" + typeOfBusiness +
                ", quotaRemark='" + quotaRemark + '\'' +
                ", taxPeriod='" + taxPeriod + '\'' +
                ", ticketPrice=" + ticketPrice +
                ", xbrlType='" + xbrlType + '\'' +
                '}';
    }
}

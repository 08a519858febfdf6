/*
 * Holds one order's data as a plain mutable object: numeric codes and their display strings, buyer
 * and sender addresses, shipping and waybill details, money fields, times, discount and settlement
 * values, and the items as a raw Gson JsonArray. Each accessor copies one field with no
 * validation, conversion or cross-field update, so every value is exactly what was last set.
 * Unlike OrderListItemBean this class is not declared Serializable, and nothing here converts
 * between the two.
 */
package com.zero.shop.bean;

import com.google.gson.JsonArray;
import com.zero.shop.main.EmptyPlaceholder;

/**
 * Order message bean with nearly the same fields as OrderListItemBean. It adds TradeType.
 */
public class OrderMsgBean extends EmptyPlaceholder{
	/**
	 * OrderNo is a long; UserId, PayFrom, TradeType and the other codes are ints that read 0 until
	 * set, indistinguishable from an explicit 0.
	 */
	private long OrderNo;
	private int UserId;
	private int PayFrom;
	private int TradeType;
	private String Title;
	private String RealName;
	private String ShippingAddress;
	private String Province;
	private String City;
	private String SendRealName;
	private String SendAddress;
	private String SendProv;
	private String SendCity;
	private String SellerRemark;
	private int ShippingId;
	/**
	 * Mixing the int money fields with the double ones in arithmetic promotes the ints to double,
	 * so Fare 10 plus TotalFee 99.5 gives 109.5.
	 */
	private int Fare;
	private String WaybillCode;
	private int Status;
	private int RefundStatus;
	private double PayedMoney;
	private double DiscountFee;
	private double TotalFee;
	private double OrderCostPrice;
	private String Channel;
	/**
	 * OrderTime, PayTime, DealTime, DeliveryTime and MessageTime are Strings, so no format or
	 * order among them is checked, and comparing them needs parsing first.
	 */
	private String DeliveryTime;
	private String OrderTime;
	private String DealTime;
	private String PayTime;
	private String Mobile;
	private String Shipping;
	private String Message;
	private int DiscountCoin;
	private int Divided;
	private int OrderType;
	private String Ident;
	/**
	 * StatusString, PayTypeString and RefundStatusString are independent of Status and
	 * RefundStatus; setting a code does not refresh its text, and the reverse holds too.
	 */
	private String StatusString;
	private String PayTypeString;
	private String RefundStatusString;
	private int CloseStatus;
	/**
	 * sysUserID, isSett and tn are lowercase, so their setters need this. to tell the field from
	 * the same-named parameter.
	 */
	private int sysUserID;
	private int DiscountCost;
	private String DiscountCode;
	private int ExpressWay;
	private int Deposit;
	private int isSett;
	private String tn;
	private int BackStatus;
	private String MessageTime;
	/**
	 * OrderItems is kept as a Gson JsonArray; nothing here parses its elements into typed objects.
	 */
	private JsonArray OrderItems;
	/**
	 * Area is declared last but is read first by the accessors below; field order has no effect on
	 * behavior.
	 */
	private String Area;
	public String getArea() {
		return Area;
	}
	public void setArea(String area) {
		// Area and area differ only in case, which Java treats as separate names, so this assigns
		// the field; giving the parameter the field's exact name would silently make it a
		// self-assignment.
		Area = area;
	}
	public long getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(long orderNo) {
		OrderNo = orderNo;
	}
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public int getPayFrom() {
		return PayFrom;
	}
	public void setPayFrom(int payFrom) {
		PayFrom = payFrom;
	}
	public int getTradeType() {
		return TradeType;
	}
	public void setTradeType(int tradeType) {
		// Stores any int; no range of trade types is checked here.
		TradeType = tradeType;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public String getShippingAddress() {
		return ShippingAddress;
	}
	public void setShippingAddress(String shippingAddress) {
		ShippingAddress = shippingAddress;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getSendRealName() {
		return SendRealName;
	}
	public void setSendRealName(String sendRealName) {
		SendRealName = sendRealName;
	}
	public String getSendAddress() {
		return SendAddress;
	}
	public void setSendAddress(String sendAddress) {
		SendAddress = sendAddress;
	}
	public String getSendProv() {
		return SendProv;
	}
	public void setSendProv(String sendProv) {
		SendProv = sendProv;
	}
	public String getSendCity() {
		return SendCity;
	}
	public void setSendCity(String sendCity) {
		SendCity = sendCity;
	}
	public String getSellerRemark() {
		return SellerRemark;
	}
	public void setSellerRemark(String sellerRemark) {
		SellerRemark = sellerRemark;
	}
	public int getShippingId() {
		return ShippingId;
	}
	public void setShippingId(int shippingId) {
		ShippingId = shippingId;
	}
	public int getFare() {
		return Fare;
	}
	public void setFare(int fare) {
		Fare = fare;
	}
	public String getWaybillCode() {
		return WaybillCode;
	}
	public void setWaybillCode(String waybillCode) {
		WaybillCode = waybillCode;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getRefundStatus() {
		return RefundStatus;
	}
	public void setRefundStatus(int refundStatus) {
		// Status, RefundStatus and CloseStatus are independent ints; nothing here rules out any
		// combination of their values.
		RefundStatus = refundStatus;
	}
	public double getPayedMoney() {
		return PayedMoney;
	}
	public void setPayedMoney(double payedMoney) {
		PayedMoney = payedMoney;
	}
	public double getDiscountFee() {
		return DiscountFee;
	}
	public void setDiscountFee(double discountFee) {
		DiscountFee = discountFee;
	}
	public double getTotalFee() {
		return TotalFee;
	}
	public void setTotalFee(double totalFee) {
		TotalFee = totalFee;
	}
	public double getOrderCostPrice() {
		return OrderCostPrice;
	}
	public void setOrderCostPrice(double orderCostPrice) {
		OrderCostPrice = orderCostPrice;
	}
	public String getChannel() {
		return Channel;
	}
	public void setChannel(String channel) {
		Channel = channel;
	}
	public String getDeliveryTime() {
		return DeliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		DeliveryTime = deliveryTime;
	}
	public String getOrderTime() {
		return OrderTime;
	}
	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}
	public String getDealTime() {
		return DealTime;
	}
	public void setDealTime(String dealTime) {
		DealTime = dealTime;
	}
	public String getPayTime() {
		return PayTime;
	}
	public void setPayTime(String payTime) {
		PayTime = payTime;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getShipping() {
		return Shipping;
	}
	public void setShipping(String shipping) {
		Shipping = shipping;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public int getDiscountCoin() {
		return DiscountCoin;
	}
	public void setDiscountCoin(int discountCoin) {
		DiscountCoin = discountCoin;
	}
	public int getDivided() {
		return Divided;
	}
	public void setDivided(int divided) {
		Divided = divided;
	}
	public int getOrderType() {
		return OrderType;
	}
	public void setOrderType(int orderType) {
		OrderType = orderType;
	}
	public String getIdent() {
		return Ident;
	}
	public void setIdent(String ident) {
		Ident = ident;
	}
	public String getStatusString() {
		return StatusString;
	}
	public void setStatusString(String statusString) {
		StatusString = statusString;
	}
	public String getPayTypeString() {
		return PayTypeString;
	}
	public void setPayTypeString(String payTypeString) {
		PayTypeString = payTypeString;
	}
	public String getRefundStatusString() {
		return RefundStatusString;
	}
	public void setRefundStatusString(String refundStatusString) {
		RefundStatusString = refundStatusString;
	}
	public int getCloseStatus() {
		return CloseStatus;
	}
	public void setCloseStatus(int closeStatus) {
		CloseStatus = closeStatus;
	}
	public int getSysUserID() {
		return sysUserID;
	}
	public void setSysUserID(int sysUserID) {
		this.sysUserID = sysUserID;
	}
	public int getDiscountCost() {
		return DiscountCost;
	}
	public void setDiscountCost(int discountCost) {
		DiscountCost = discountCost;
	}
	public String getDiscountCode() {
		return DiscountCode;
	}
	public void setDiscountCode(String discountCode) {
		DiscountCode = discountCode;
	}
	public int getExpressWay() {
		return ExpressWay;
	}
	public void setExpressWay(int expressWay) {
		ExpressWay = expressWay;
	}
	public int getDeposit() {
		return Deposit;
	}
	public void setDeposit(int deposit) {
		Deposit = deposit;
	}
	public int getIsSett() {
		return isSett;
	}
	public void setIsSett(int isSett) {
		this.isSett = isSett;
	}
	public String getTn() {
		return tn;
	}
	public void setTn(String tn) {
		this.tn = tn;
	}
	public int getBackStatus() {
		return BackStatus;
	}
	public void setBackStatus(int backStatus) {
		BackStatus = backStatus;
	}
	public String getMessageTime() {
		return MessageTime;
	}
	public void setMessageTime(String messageTime) {
		MessageTime = messageTime;
	}
	public JsonArray getOrderItems() {
		// Returns the stored JsonArray itself, not a copy, so a caller that adds or removes
		// elements changes this bean's items; it is null until setOrderItems is called.
		return OrderItems;
	}
	public void setOrderItems(JsonArray orderItems) {
		// Keeps the caller's array reference, so later edits the caller makes to that array show
		// here too; null is accepted.
		OrderItems = orderItems;
	}
	
	
}

/*
 * Three strings, with the waiting count held as text rather than a number.
 */
package com.quaralia.wssb.models;

public class SMZJBsrsLobbyModel {
	public String LobbyName;
	public String LobbyType;
	public String WaitCount;// 排队人数  未叫号人数
}

/*
 * Turns a chat line that has been matched to a shout into a call on Shouts. Each static method
 * cancels the given AsyncPlayerChatEvent, then passes the event's player and the configured values
 * it received to the Shouts method of the same name. No state is kept here: the event is read only
 * for its player and written only to cancel it. Every forwarder that takes a cooldown puts it
 * second to last, just before the message text, which is handed on unchanged.
 */
package me.synerio.dshout;

import org.bukkit.entity.EntityType;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Has no fields and no instance methods; every member is protected static, so the callers are in
 * this package or in a subclass.
 */
public class ShoutsChat {
	
	/**
	 * AsyncPlayerChatEvent can fire off the main server thread; PlayerListener hands it to the
	 * main thread, where this Shouts call runs. Cancelling first keeps the typed line from being
	 * broadcast, and the event stays cancelled even if the Shouts call throws.
	 */
	protected static void fusRoDah(final AsyncPlayerChatEvent event, final int power, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.fusRoDah(event.getPlayer(), power, cooldown, text);
	}
	
	/**
	 * time is the storm's length in seconds and range the reach of the lightning around the player.
	 */
	@SuppressWarnings("deprecation")
	protected static void StrunBahQo(final AsyncPlayerChatEvent event, final int time, final int range, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.StrunBahQo(event.getPlayer(), time, range, cooldown, text);
	}
	
	/**
	 * Takes only the event, so the player is the one input Shouts receives; this and ZulMeyGut are
	 * the two forwarders with no cooldown or text.
	 */
	protected static void LokVahKoor(final AsyncPlayerChatEvent event) {
		event.setCancelled(true);
		Shouts.LokVahKoor(event.getPlayer());
	}
	
	/**
	 * Unlike the others, these parameters are not final, but none is reassigned, so Shouts gets
	 * exactly what was passed in.
	 */
	protected static void WuldNahKest(final AsyncPlayerChatEvent event, int power, int boost, int cooldown, String text) {
		event.setCancelled(true);
		Shouts.WuldNahKest(event.getPlayer(), power, boost, cooldown, text);
	}
	
	/**
	 * time and cooldown are both ints passed by position, so the compiler cannot catch a swap and
	 * the order must match Shouts.TiidKloUi.
	 */
	protected static void TiidKloUi(final AsyncPlayerChatEvent event, final int time, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.TiidKloUi(event.getPlayer(), time, cooldown, text);
	}
	
	/**
	 * Like LokVahKoor, nothing but the player reaches Shouts.
	 */
	protected static void ZulMeyGut(final AsyncPlayerChatEvent event) {
		event.setCancelled(true);
		Shouts.ZulMeyGut(event.getPlayer());
	}
	
	protected static void IizSlenNus(final AsyncPlayerChatEvent event, final int duration, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.IizSlenNus(event.getPlayer(), duration, cooldown, text);
	}
	
	/**
	 * ticks is forwarded unchanged, with no conversion into seconds or any other unit, so it must
	 * already be in the unit Shouts.YolToorShul uses.
	 */
	protected static void YolToorShul(final AsyncPlayerChatEvent event, final int damage, final int ticks, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.YolToorShul(event.getPlayer(), damage, ticks, cooldown, text);
	}
	
	protected static void OdAhViing(final AsyncPlayerChatEvent event, final int duration, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.OdAhViing(event.getPlayer(), duration, cooldown, text);
	}

	protected static void FeimZiiGron(final AsyncPlayerChatEvent event, final int duration, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.FeimZiiGron(event.getPlayer(), duration, cooldown, text);
	}
	
	/**
	 * From here on the text parameter is named msg rather than text; it is the same trailing
	 * string and is forwarded as is.
	 */
	protected static void ZunHaalViik(final AsyncPlayerChatEvent event, final int range, final int prob, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.ZunHaalViik(event.getPlayer(), range, prob, cooldown, msg);
	}
	
	protected static void KriiLunAus(final AsyncPlayerChatEvent event, final int power, final int range, final int damage, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.KriiLunAus(event.getPlayer(), power, range, damage, cooldown, msg);
	}
	
	protected static void RaanMirTah(final AsyncPlayerChatEvent event, final int range, final int level, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.RaanMirTah(event.getPlayer(), range, level, time, cooldown, msg);
	}
	
	/**
	 * type is the only setting in this class that is neither a number nor the message; it is an
	 * EntityType chosen by the caller.
	 */
	protected static void HunKaalZoor(final AsyncPlayerChatEvent event, final int level, final EntityType type, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.HunKaalZoor(event.getPlayer(), level, type, cooldown, msg);
	}
	
	protected static void KaanDremOv(final AsyncPlayerChatEvent event, final int range, final int level, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.KaanDremOv(event.getPlayer(), range, level, time, cooldown, msg);
	}
	
	/**
	 * Five values pass in the order power, range, time, cooldown, msg; KriiLunAus also leads with
	 * power, while LaasYahNir puts range first.
	 */
	protected static void FaasRuMaar(final AsyncPlayerChatEvent event, final int power, final int range, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.FaasRuMaar(event.getPlayer(), power, range, time, cooldown, msg);
	}
	
	protected static void JoorZahFrul(final AsyncPlayerChatEvent event, final int range, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.JoorZahFrul(event.getPlayer(), range, time, cooldown, msg);
	}
	
	/**
	 * range comes before power here, the reverse of FaasRuMaar; both are ints, so a mix-up would
	 * compile and quietly change the shout.
	 */
	protected static void LaasYahNir(final AsyncPlayerChatEvent event, final int range, final int power, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.LaasYahNir(event.getPlayer(), range, power, time, cooldown, msg);
	}
	
	protected static void BexNey(final AsyncPlayerChatEvent event,final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.BexNey(event.getPlayer(), range, cooldown, msg);
	}
	
	/**
	 * multiplier is a double, so a value such as 1.5 reaches Shouts without being truncated to 1.
	 */
	protected static void SuGrahDun(final AsyncPlayerChatEvent event, final double multiplier, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.SuGrahDun(event.getPlayer(), multiplier, time, cooldown, msg);
	}

	protected static void FoKrahDiin(final AsyncPlayerChatEvent event, final int range, final int damage, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.FoKrahDiin(event.getPlayer(), range, damage, time, cooldown, msg);
	}
	
	protected static void NahlDaalVus(final AsyncPlayerChatEvent event,final int level,final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.NahlDaalVus(event.getPlayer(),level, cooldown, msg);
	}
	
	/**
	 * frequency, time and range are three adjacent ints; keep their order in step with
	 * Shouts.YolStrunBah, which receives them by position.
	 */
	protected static void YolStrunBah(final AsyncPlayerChatEvent event, final int frequency, final int time, final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.YolStrunBah(event.getPlayer(), frequency, time, range,cooldown, msg);
	}
	
	/**
	 * multiplier divides the damage the player takes, as SuGrahDun's multiplies the damage he deals.
	 */
	protected static void MulQahDiiv(final AsyncPlayerChatEvent event,final double multiplier,final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.MulQahDiiv(event.getPlayer(), multiplier, time, cooldown, msg);
	}
	
	protected static void GaanLahHaas(final AsyncPlayerChatEvent event,final int damage, final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.GaanLahHaas(event.getPlayer(), damage, range, cooldown, msg);
	}
	
	protected static void RiiVaazZol(final AsyncPlayerChatEvent event,final int damage, final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.RiiVaazZol(event.getPlayer(), damage, range, cooldown, msg);
	}
	
	/**
	 * strength comes before range, as damage does in GaanLahHaas and RiiVaazZol.
	 */
	protected static void VenGarNos(final AsyncPlayerChatEvent event,final int strength,final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.VenGarNos(event.getPlayer(), strength,range, cooldown, msg);
	}

	/**
	 * No range is passed, only strength, cooldown and the message.
	 */
	protected static void MidVurShaan(final AsyncPlayerChatEvent event,final int strength, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.MidVurShaan(event.getPlayer(), strength, cooldown, msg);
	}
	
}

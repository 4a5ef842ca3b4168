/*
 * Routes a player's interaction to Shouts, in the same way as the chat-triggered forwarders. Each
 * static method cancels the PlayerInteractEvent, then hands the player and the values it was given
 * to the Shouts method of the same name. Cancelling the interaction stops Bukkit from carrying out
 * its normal use of the clicked block or held item, so the click that triggers a shout does not
 * also, for instance, place a block or open a container. Nothing is stored between calls, and each
 * method cancels before it calls Shouts.
 */
package me.synerio.dshout;

import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Has no state, like ShoutsChat: no fields and only protected static methods, which take a
 * PlayerInteractEvent in place of a chat event.
 */
public class ShoutsInteract {
	
	/**
	 * The annotation silences deprecation warnings for this method alone; its body is the same
	 * cancel-then-forward pair as the methods without it.
	 */
	@SuppressWarnings("deprecation")
	protected static void fusRoDah(final PlayerInteractEvent event, final int power, final int cooldown, final String text) {
		// Cancelling first means that even if Shouts.fusRoDah throws, the click has already been
		// denied its normal effect.
		event.setCancelled(true);
		Shouts.fusRoDah(event.getPlayer(), power, cooldown, text);
	}

	/**
	 * time is the storm's length in seconds and range the reach of the lightning around the player.
	 */
	protected static void StrunBahQo(final PlayerInteractEvent event, final int time, final int range, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.StrunBahQo(event.getPlayer(), time, range, cooldown, text);
	}
	
	/**
	 * Only the player is forwarded; this and ZulMeyGut are the forwarders with no cooldown, so no
	 * limit on repeat use is passed in through this class.
	 */
	protected static void LokVahKoor(final PlayerInteractEvent event) {
		event.setCancelled(true);
		Shouts.LokVahKoor(event.getPlayer());
	}
	
	/**
	 * Warnings are suppressed here too; power and boost go on in that order, ahead of cooldown and
	 * text.
	 */
	@SuppressWarnings("deprecation")
	protected static void WuldNahKest(final PlayerInteractEvent event, final int power, final int boost, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.WuldNahKest(event.getPlayer(), power, boost, cooldown, text);
	}
	
	protected static void TiidKloUi(final PlayerInteractEvent event, final int time, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.TiidKloUi(event.getPlayer(), time, cooldown, text);
	}

	/**
	 * Like LokVahKoor, this shout takes no configured values, so only the player goes to Shouts.
	 */
	protected static void ZulMeyGut(final PlayerInteractEvent event) {
		event.setCancelled(true);
		Shouts.ZulMeyGut(event.getPlayer());
	}
	
	/**
	 * duration and cooldown are both ints passed by position, so their order must match
	 * Shouts.IizSlenNus; the compiler would accept a swap.
	 */
	protected static void IizSlenNus(final PlayerInteractEvent event, final int duration, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.IizSlenNus(event.getPlayer(), duration, cooldown, text);
	}
	
	/**
	 * ticks goes on unchanged, with no unit conversion here.
	 */
	protected static void YolToorShul(final PlayerInteractEvent event, final int damage, final int ticks, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.YolToorShul(event.getPlayer(), damage, ticks, cooldown, text);
	}
	
	protected static void OdAhViing(final PlayerInteractEvent event, final int duration, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.OdAhViing(event.getPlayer(), duration, cooldown, text);
	}

	protected static void FeimZiiGron(final PlayerInteractEvent event, final int duration, final int cooldown, final String text) {
		event.setCancelled(true);
		Shouts.FeimZiiGron(event.getPlayer(), duration, cooldown, text);
	}
	
	/**
	 * prob is an int passed as given; no range check or scaling happens before Shouts receives it.
	 */
	protected static void ZunHaalViik(final PlayerInteractEvent event, final int range, final int prob,final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.ZunHaalViik(event.getPlayer(), range, prob, cooldown, msg);
	}
	
	protected static void KriiLunAus(final PlayerInteractEvent event, final int power, final int range, final int damage, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.KriiLunAus(event.getPlayer(), power, range, damage, cooldown, msg);
	}
	
	protected static void RaanMirTah(final PlayerInteractEvent event, final int range, final int level, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.RaanMirTah(event.getPlayer(), range, level, time, cooldown, msg);
	}
	
	/**
	 * Deprecation warnings are silenced here as well; type is the one EntityType argument, chosen
	 * by the caller.
	 */
	@SuppressWarnings("deprecation")
	protected static void HunKaalZoor(final PlayerInteractEvent event, final int level, final EntityType type, final int cooldown, final String msg){
		event.setCancelled(true);
		Shouts.HunKaalZoor(event.getPlayer(), level, type, cooldown, msg);
	}
	
	protected static void KaanDremOv(final PlayerInteractEvent event, final int range, final int level, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.KaanDremOv(event.getPlayer(), range, level, time, cooldown, msg);
	}
	
	protected static void FaasRuMaar(final PlayerInteractEvent event, final int power, final int range, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.FaasRuMaar(event.getPlayer(), power, range, time, cooldown, msg);
	}
	
	protected static void JoorZahFrul(final PlayerInteractEvent event, final int range, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.JoorZahFrul(event.getPlayer(), range, time, cooldown, msg);
	}
	
	/**
	 * range comes before power here, the reverse of FaasRuMaar and KriiLunAus, which lead with
	 * power.
	 */
	protected static void LaasYahNir(final PlayerInteractEvent event, final int range, final int power, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.LaasYahNir(event.getPlayer(), range, power, time, cooldown, msg);
	}
	
	protected static void BexNey(final PlayerInteractEvent event, final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.BexNey(event.getPlayer(), range, cooldown, msg);
	}
	
	/**
	 * multiplier is a double, so a fractional value such as 0.5 passes through intact.
	 */
	protected static void SuGrahDun(final PlayerInteractEvent event, final double multiplier, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.SuGrahDun(event.getPlayer(), multiplier, time, cooldown, msg);
	}

	protected static void FoKrahDiin(final PlayerInteractEvent event, final int range, final int damage, final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.FoKrahDiin(event.getPlayer(), range, damage, time, cooldown, msg);
	}
	
	protected static void NahlDaalVus(final PlayerInteractEvent event,final int level,final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.NahlDaalVus(event.getPlayer(), level, cooldown, msg);
	}
	
	/**
	 * frequency, time and range are forwarded in that order, matching the ShoutsChat version of
	 * this method.
	 */
	protected static void YolStrunBah(final PlayerInteractEvent event, final int frequency, final int time, final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.YolStrunBah(event.getPlayer(), frequency, time, range,cooldown, msg);
	}
	
	/**
	 * multiplier divides the damage the player takes, as SuGrahDun's multiplies the damage he deals.
	 */
	protected static void MulQahDiiv(final PlayerInteractEvent event,final double multiplier,final int time, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.MulQahDiiv(event.getPlayer(), multiplier, time, cooldown, msg);
	}
	
	/**
	 * damage comes before range here and in RiiVaazZol, unlike FoKrahDiin, which takes range
	 * first.
	 */
	protected static void GaanLahHaas(final PlayerInteractEvent event,final int damage, final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.GaanLahHaas(event.getPlayer(), damage, range, cooldown, msg);
	}
	
	protected static void RiiVaazZol(final PlayerInteractEvent event,final int damage, final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.RiiVaazZol(event.getPlayer(), damage, range, cooldown, msg);
	}
	
	protected static void VenGarNos(final PlayerInteractEvent event,final int strength,final int range, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.VenGarNos(event.getPlayer(), strength,range, cooldown, msg);
	}

	/**
	 * Only strength, cooldown and msg reach Shouts; no range is passed.
	 */
	protected static void MidVurShaan(final PlayerInteractEvent event,final int strength, final int cooldown, final String msg) {
		event.setCancelled(true);
		Shouts.MidVurShaan(event.getPlayer(), strength, cooldown, msg);
	}
	
}

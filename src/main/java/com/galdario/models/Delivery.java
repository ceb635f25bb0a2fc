/*
 * Jackson model of a delivery: its date, name, tracking link and a time window whose ends are read
 * and written by custom LocalTime converters. getFormattedDeliverySlot renders that window as two
 * times joined by " - ". It picks a short time formatter from the locale string and the flavor
 * configuration.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.LocalDateTimeDeserializer;
import com.galdario.utils.LocalDateTimeSerializer;
import com.galdario.utils.LocalTimeDeserializer;
import com.galdario.utils.LocalTimeSerializer;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Delivery
{
  @JsonProperty("delivery_date")
  @JsonDeserialize(using=LocalDateTimeDeserializer.class)
  @JsonSerialize(using=LocalDateTimeSerializer.class)
  private LocalDateTime date;
  @JsonProperty("delivery_window_from")
  @JsonDeserialize(using=LocalTimeDeserializer.class)
  @JsonSerialize(using=LocalTimeSerializer.class)
  private LocalTime from;
  @JsonProperty("delivery_name")
  private String name;
  @JsonProperty("delivery_window_to")
  @JsonDeserialize(using=LocalTimeDeserializer.class)
  @JsonSerialize(using=LocalTimeSerializer.class)
  private LocalTime to;
  @JsonProperty("delivery_tracking_link")
  private String trackingLink;
  
  public Delivery() {}
  
  public LocalDateTime getDate()
  {
    return date;
  }
  
  public String getFormattedDeliverySlot(String locale, FlavorConfiguration configuration)
  {
    // Both ends use the same formatter, so they share one style; with a 24-hour pattern, 18:00 and
    // 20:00 become "18:00 - 20:00".
    DateTimeFormatter formatter = DateTimeFormatterUtil.getShortTimeFormatter(locale, configuration);
    StringBuilder slot = new StringBuilder();
    // from and to are used without a null check, so a delivery whose JSON lacks either window
    // field throws NullPointerException here.
    slot.append(from.format(formatter));
    slot.append(" - ");
    slot.append(to.format(formatter));
    // The "%s" format returns the built string unchanged.
    return String.format("%s", new Object[] { slot.toString() });
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getTrackingLink()
  {
    return trackingLink;
  }
  
  public void setTrackingLink(String trackingLink)
  {
    this.trackingLink = trackingLink;
  }
}

/*
 * Jackson model of a delivery window with an id and from/to times. Equality and hashing use all
 * three fields with null-tolerant comparisons, so slots can be compared and used as set members or
 * map keys. The string getters format the times through the shared short time formatter and return
 * an empty string when a time is missing.
 */
package com.galdario.models;

import com.annimon.stream.Objects;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.LocalTimeDeserializer;
import com.galdario.utils.LocalTimeSerializer;

import org.threeten.bp.LocalTime;

@JsonIgnoreProperties(ignoreUnknown=true)
public class DeliverySlot
{
  @JsonProperty("from")
  @JsonDeserialize(using=LocalTimeDeserializer.class)
  @JsonSerialize(using=LocalTimeSerializer.class)
  private LocalTime from;
  @JsonProperty("id")
  private String id;
  @JsonProperty("to")
  @JsonDeserialize(using=LocalTimeDeserializer.class)
  @JsonSerialize(using=LocalTimeSerializer.class)
  private LocalTime to;
  
  public DeliverySlot() {}
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DeliverySlot)) {
      return false;
    }
    DeliverySlot slot = (DeliverySlot)o;
    // Objects.equals treats two nulls as equal, so two slots with no id and the same times compare
    // equal.
    return (Objects.equals(id, slot.id)) && (Objects.equals(from, slot.from)) && (Objects.equals(to, slot.to));
  }
  
  @JsonIgnore
  public String getFromString(String locale, FlavorConfiguration configuration)
  {
    if (getFrom() != null) {
      return getFrom().format(DateTimeFormatterUtil.getShortTimeFormatter(locale, configuration));
    }
    // A missing time yields an empty string rather than null, so callers can display the result
    // without checking.
    return "";
  }
  
  public LocalTime getFrom()
  {
    return from;
  }
  
  @JsonIgnore
  public String getToString(String locale, FlavorConfiguration configuration)
  {
    if (getTo() != null) {
      return getTo().format(DateTimeFormatterUtil.getShortTimeFormatter(locale, configuration));
    }
    return "";
  }
  
  public LocalTime getTo()
  {
    return to;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same three fields that equals compares, so equal slots always produce equal hash
    // codes.
    return Objects.hash(new Object[] { id, from, to });
  }
  
  /**
   * Setters change fields used by hashCode, so a slot modified while stored in a HashSet or used
   * as a HashMap key can no longer be found there.
   */
  public void setFrom(LocalTime from)
  {
    this.from = from;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public void setTo(LocalTime to)
  {
    this.to = to;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("DeliverySlot{from='");
    builder.append(from);
    builder.append('\'');
    builder.append(", id='");
    builder.append(id);
    builder.append('\'');
    builder.append(", to='");
    builder.append(to);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}

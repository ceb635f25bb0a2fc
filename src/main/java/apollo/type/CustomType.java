/*
 * Maps GraphQL custom scalar names to the Java classes that carry them: Time to LocalTime, Date to
 * LocalDateTime and ID to String.
 */
package apollo.type;

import com.apollographql.apollo.api.ScalarType;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 *   Custom scalar types
 */
public enum CustomType implements ScalarType {
  TIME {
    @Override
    public String typeName() {
      return "Time";
    }

    @Override
    public Class javaType() {
      return LocalTime.class;
    }
  },
  DATE {
    @Override
    public String typeName() {
      return "Date";
    }

    @Override
    public Class javaType() {
      // DeliveryInputType writes its date through this constant, matching its LocalDateTime field.
      return LocalDateTime.class;
    }
  },
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  }
}

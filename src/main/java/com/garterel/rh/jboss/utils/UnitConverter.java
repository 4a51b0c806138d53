/*
 * Rescales a number from the unit named in a definition's from_unit metadata to the definition's
 * own units. Each unit family is an ordered ladder: network steps by 1000, storage by 1024 and
 * time by 1000. convertUnits picks the first ladder that holds both units, and convert walks it
 * one rung at a time. The result is a long for integer definitions and a double otherwise.
 */
package com.garterel.rh.jboss.utils;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.IMetricDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.ArrayList;
import java.util.List;

public class UnitConverter {

    /**
     * BYTES appears in both the network and storage ladders. Network is checked first, so BYTES to
     * KBS uses 1000, while BYTES to KIBIBYTES reaches storage and uses 1024.
     */
    private static final List<ExUnoUnit> NETWORK_CONVERSION_ORDER = createNetworkConversionList();
    private static final List<ExUnoUnit> STORAGE_CONVERSION_ORDER = createStorageConversionList();
    private static final List<ExUnoUnit> TIME_CONVERSION_ORDER = createTimeConversionList();

	public static Number convertUnits(Number value, IMetricDefinition definition) throws ExUnoException {

        // Without from_unit the value is returned exactly as given, with no long or double
        // coercion and no log line.
        if (definition.getMetadata("from_unit") == null)
            return value;

        // An unknown unit name makes valueOf throw IllegalArgumentException rather than
        // ExUnoException.
        ExUnoUnit fromUnit = ExUnoUnit.valueOf(definition.getMetadata("from_unit"));
        ExUnoUnit toUnit = definition.getUnits();
        Number convertedValue = null;
        if (NETWORK_CONVERSION_ORDER.contains(fromUnit) && NETWORK_CONVERSION_ORDER.contains(toUnit))
            convertedValue = convert(fromUnit, toUnit, value, NETWORK_CONVERSION_ORDER, 1000);
        else if (STORAGE_CONVERSION_ORDER.contains(fromUnit) && STORAGE_CONVERSION_ORDER.contains(toUnit))
            convertedValue = convert(fromUnit, toUnit, value, STORAGE_CONVERSION_ORDER, 1024);
        else if (TIME_CONVERSION_ORDER.contains(fromUnit) && TIME_CONVERSION_ORDER.contains(toUnit))
        	convertedValue = convert(fromUnit, toUnit, value, TIME_CONVERSION_ORDER, 1000);


        // Units from different ladders, such as SECONDS to BYTES, match no branch and end here.
        if (convertedValue == null)
            throw new ExUnoException("Could not convert " + definition.getType() + " from unit " + fromUnit.toString() + " to " + toUnit );
        
        // longValue truncates. For example, 1500 BYTES to KBS is 1.5, which becomes 1.
        if (definition.isInteger()) {
        	ExUnoLogger.info("Converted metric " + definition.getType() + ": " + value.longValue()  + " " + fromUnit.name() + " to " + convertedValue.longValue() + " " + toUnit.name() );
        	return convertedValue.longValue();
        }
        else {
        	ExUnoLogger.info("Converted metric " + definition.getType() + ": " + value.doubleValue() + " " + fromUnit.name() + " to " + convertedValue.doubleValue() + " " + toUnit.name() );
        	return convertedValue.doubleValue();
        }
    }

    /**
     * Recurses one rung per call until the current unit equals the target. Moving to a smaller
     * unit (lower index) multiplies by the factor and moving to a larger unit divides. For
     * example, 3 MILLISECONDS to NANOSECONDS goes from index 2 to 0: 3 * 1000 * 1000 = 3000000.
     * After the first step every value is a double.
     */
    private static Number convert(ExUnoUnit currentUnit, ExUnoUnit eventualUnit, Number value, List<ExUnoUnit> conversionList, int conversionFactor) throws ExUnoException{
        if (currentUnit == eventualUnit) {
            return value;
        }
        int currentIndex = conversionList.indexOf(currentUnit);
        int eventualIndex = conversionList.indexOf(eventualUnit);

        if (currentIndex < 0|| currentIndex >= conversionList.size())
            throw new ExUnoException("Error! Current Index " + currentIndex + " is out of bounds." );

        // The target index is not checked here because convertUnits only calls this when both
        // units are in the list.
        if ( currentIndex > eventualIndex) {
            return convert(conversionList.get(currentIndex - 1), eventualUnit, value.doubleValue() * conversionFactor, conversionList, conversionFactor);
        }
        else {
            return convert(conversionList.get(currentIndex + 1), eventualUnit, value.doubleValue() / conversionFactor, conversionList, conversionFactor);
        }

    }

    private static List<ExUnoUnit> createNetworkConversionList() {
        ArrayList<ExUnoUnit> list = new ArrayList<ExUnoUnit>();
        list.add(ExUnoUnit.BYTES);
        list.add(ExUnoUnit.KBS);
        list.add(ExUnoUnit.MBS);
        list.add(ExUnoUnit.GBS);
        list.add(ExUnoUnit.TBS);
        list.add(ExUnoUnit.PBS);
        return list;
    }

    private static List<ExUnoUnit> createStorageConversionList() {
        ArrayList<ExUnoUnit> list = new ArrayList<ExUnoUnit>();
        list.add(ExUnoUnit.BYTES);
        list.add(ExUnoUnit.KIBIBYTES);
        list.add(ExUnoUnit.MEBIBYTES);
        list.add(ExUnoUnit.GIBIBYTES);
        list.add(ExUnoUnit.TEBIBYTES);
        list.add(ExUnoUnit.PEBIBYTES);
        return list;
    }

    private static List<ExUnoUnit> createTimeConversionList() {
        ArrayList<ExUnoUnit> list = new ArrayList<ExUnoUnit>();
        list.add(ExUnoUnit.NANOSECONDS);
        list.add(ExUnoUnit.MICROSECONDS);
        list.add(ExUnoUnit.MILLISECONDS);
        list.add(ExUnoUnit.SECONDS);
        return list;
    }

}

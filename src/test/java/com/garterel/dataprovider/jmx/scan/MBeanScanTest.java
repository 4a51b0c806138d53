/*
 * Checks that MBeanScan.setAttributeValues copies a JMX AttributeList onto an object's fields,
 * matching each field's JmxAttr name to an attribute name. The first test passes one attribute of
 * each shape: a composite read by key, a tabular value joined by columns, an array of composites,
 * object and primitive arrays, and a null. It expects each field to be set from its attribute. The
 * second test expects fields to keep their earlier values when a value cannot be stored.
 */
package com.garterel.dataprovider.jmx.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.junit.Test;

public class MBeanScanTest
{
    /**
     * Each field receives the attribute its JmxAttr annotation names; plain starts at 7 so the
     * tests can tell an untouched field from one that was written.
     */
    static class Target
    {
        /**
         * key picks the "used" item out of the composite, so the field is expected to hold 5
         * rather than the whole composite.
         */
        @JmxAttr(name = "Usage", key = "used")
        Long used;

        /**
         * columns names the row items to join; one row with key a and value 1 is expected to give
         * the string {a,1}.
         */
        @JmxAttr(name = "Namespaces", columns = {"key", "value"})
        String namespaces;

        /**
         * With neither key nor columns, an array of composites is expected to become a list with
         * one map per row, keyed by item name.
         */
        @JmxAttr(name = "Mappings")
        List<Map<String, Object>> mappings;

        @JmxAttr(name = "Names")
        String[] names;

        @JmxAttr(name = "Ids")
        long[] ids;

        @JmxAttr(name = "Plain")
        Integer plain = 7;
    }

    @Test
    public void storesCompositeTabularAndArrayValues() throws Exception
    {
        CompositeType row = new CompositeType("row", "row", new String[] {"key", "value"}, new String[] {"key", "value"},
                new OpenType<?>[] {SimpleType.STRING, SimpleType.STRING});
        TabularDataSupport table = new TabularDataSupport(new TabularType("table", "table", row, new String[] {"key"}));
        table.put(new CompositeDataSupport(row, new String[] {"key", "value"}, new Object[] {"a", "1"}));
        CompositeType usage = new CompositeType("usage", "usage", new String[] {"used", "max"}, new String[] {"used", "max"},
                new OpenType<?>[] {SimpleType.LONG, SimpleType.LONG});

        AttributeList attributes = new AttributeList();
        attributes.add(new Attribute("Usage", new CompositeDataSupport(usage, new String[] {"used", "max"}, new Object[] {5L, 9L})));
        attributes.add(new Attribute("Namespaces", table));
        attributes.add(new Attribute("Mappings", new CompositeData[] {new CompositeDataSupport(row, new String[] {"key", "value"}, new Object[] {"b", "2"})}));
        attributes.add(new Attribute("Names", new String[] {"x", "y"}));
        attributes.add(new Attribute("Ids", new long[] {3L, 4L}));
        // A null attribute value is expected to leave plain at its initial 7 rather than clear it.
        attributes.add(new Attribute("Plain", null));

        Target target = new Target();
        MBeanScan.setAttributeValues(attributes, target);

        assertEquals(Long.valueOf(5), target.used);
        assertEquals("{a,1}", target.namespaces);
        assertEquals(1, target.mappings.size());
        assertEquals("b", target.mappings.get(0).get("key"));
        assertEquals("2", target.mappings.get(0).get("value"));
        assertArrayEquals(new String[] {"x", "y"}, target.names);
        assertArrayEquals(new long[] {3L, 4L}, target.ids);
        assertEquals(Integer.valueOf(7), target.plain);
    }

    @Test
    public void leavesFieldUnsetWhenValueDoesNotFit()
    {
        AttributeList attributes = new AttributeList();
        // A String offered to an Integer field and an empty array are both expected to leave their
        // fields untouched: plain stays 7 and names stays null.
        attributes.add(new Attribute("Plain", "not a number"));
        attributes.add(new Attribute("Names", new String[0]));
        Target target = new Target();
        MBeanScan.setAttributeValues(attributes, target);
        assertEquals(Integer.valueOf(7), target.plain);
        assertNull(target.names);
    }
}

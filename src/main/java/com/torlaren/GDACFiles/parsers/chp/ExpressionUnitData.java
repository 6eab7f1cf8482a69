/*
 * Holds the parsed results for one expression probe set: the number of lists used, a detection
 * call, an optional change call, and three maps of typed values keyed by the Expression*ValueType
 * enums. Record classes fill it through the setters during their loadValues calls, and readers
 * fetch values by key afterwards. Which keys are present depends on the algorithm type given at
 * construction and on which records were loaded.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.ExpressionAnalysisSet;
import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.ExpressionBooleanValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionFloatValueType;
import com.torlaren.GDACFiles.typecodes.ExpressionIntegerValueType;
import com.torlaren.GDACFiles.typecodes.TilingType;

import java.util.HashMap;
import java.util.Map;

/** A Java class modeling an expression probe set data object. */

public class ExpressionUnitData extends CommonUnitData implements ExpressionAnalysisSet
{
    protected int numListsUsed_;
    protected AbsoluteCallType detection_;
    /**
     * Stays null until a comparison record sets it, and getCompDataExists relies on that.
     */
    protected ComparativeCallType change_;
    
    /**
     * Values are boxed. A key never set reads back as null from the getters below, and setting a
     * key again replaces the earlier value.
     */
    protected Map booleanMap_ = new HashMap();
    protected Map intMap_ = new HashMap();
    protected Map floatMap_ = new HashMap();

    public ExpressionUnitData(Integer index, AlgorithmType algoType, Integer numLists)
    {
        // The tiling type is always EXPRESSION for this class.
        super(index, algoType, TilingType.EXPRESSION, numLists);
    }

    public int getNumListsUsed()
    {
        return numListsUsed_;
    }

    public int getNumPairs()
    {
        // Returns the list count passed at construction, not numListsUsed_.
        return getNumLists();
    }

    public AbsoluteCallType getDetection()
    {
        return detection_;
    }

    public ExpressionFloatValueType[] getFloatKeyArray()
    {
        // Order follows HashMap iteration and is not guaranteed. The zero-length array only fixes
        // the runtime element type of the result.
        return (ExpressionFloatValueType[]) floatMap_.keySet().toArray(new ExpressionFloatValueType[0]);
    }

    public ExpressionIntegerValueType[] getIntKeyArray()
    {
        return (ExpressionIntegerValueType[]) intMap_.keySet().toArray(new ExpressionIntegerValueType[0]);
    }
    
    public ComparativeCallType getChange()
    {
        return change_;
    }

    public boolean getCompDataExists()
    {
        // True only once setChange has been called with a non-null call.
        return change_ != null;
    }

    public Float getFloatValue(ExpressionFloatValueType valueType)
    {
        return (Float) floatMap_.get(valueType);
    }

    public Integer getIntegerValue(ExpressionIntegerValueType valueType)
    {
        return (Integer) intMap_.get(valueType);
    }
    
    public Boolean getBooleanValue(ExpressionBooleanValueType valueType)
    {
        return (Boolean) booleanMap_.get(valueType);
    }
    
    public void setFloatValue(ExpressionFloatValueType valueType, float value)
    {
        floatMap_.put(valueType, new Float(value));
    }

    public void setIntegerValue(ExpressionIntegerValueType valueType, int value)
    {
        intMap_.put(valueType, new Integer(value));
    }
    
    public void setBooleanValue(ExpressionBooleanValueType valueType, boolean value)
    {
        // Stores the shared Boolean constants instead of creating new objects.
        booleanMap_.put(valueType, value ? Boolean.TRUE : Boolean.FALSE);
    }

    public void setNumListsUsed(int numListsUsed)
    {
        numListsUsed_ = numListsUsed;
    }

    public void setDetection(AbsoluteCallType detection)
    {
        detection_ = detection;
    }

    public void setChange(ComparativeCallType change)
    {
        change_ = change;
    }
}

package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>This class represents the information of a capacity in a VDP search method query.</p>
 */
public class SearchMethodCapacityVO extends VDBObject {

    protected static final long serialVersionUID = 3256727290376304181L;

    /**
     * <p>{@link FieldVO} object to which this capacity is applied.</p>
     */
    private FieldVO field = null;

    /**
     * <p>List with the operators used by this capacity.</p>
     * <p>Each item in the list is the <code>String</code> representation of
     * a VDP operator.</p>
     */
    private List<String> operators = null;

    /**
     * <p>Obligatority level of this capacity.</p>
     * @see OPT
     * @see NOS
     * @see OBL
     */
    private int obligatority;

    /**
     * <p>Multiplicity of this capacity.</p>
     * @see ANY
     * @see ZERO
     * @see ONE
     * @see SearchMethodCapacityVO#multiplicity
     */
    private int multiplicity;

    /**
     * <p>List used to store the values of this capacity.</p>
     */
    private List<String> values = null;

    // Obligatority constants

    /**
     * <p>This capacity is not supported by the query.</p>
     */
    public static final int NOS = 2;
    /**
     * Obligatority codes are OBL 0, OPT 1 and NOS 2. A new capacity has obligatority 0, which is
     * OBL, until it is set.
     */
    private static final String NOS_LABEL = "NOS";

    /**
     * <p>The field capacity is obligatory in the query.</p>
     */
    public static final int OBL = 0;
    private static final String OBL_LABEL = "OBL";

    /**
     * <p>The field capacity is optional in the query.</p>
     */
    public static final int OPT = 1;
    private static final String OPT_LABEL = "OPT";

    // Multiplicity constants

    /**
     * <p>This capacity can be set any number of times (even zero).</p>
     */
    public static final int ANY = -1;
    private static final String ANY_LABEL = "ANY";

    /**
     * <p>This capacity cannot be used.</p>
     */
    public static final int ZERO = 0;
    /**
     * A new capacity has multiplicity 0, which is ZERO, until it is set.
     */
    private static final String ZERO_LABEL = "ZERO";

    /**
     * <p>This capacity can be used only once.</p>
     */
    public static final int ONE = 1;
    private static final String ONE_LABEL = "ONE";

    // Output constants

    /**
     * <p>The field is an output field.</p>
     */
    public final static int YES = 1;
    private static final String YES_LABEL = "YES";

    /**
     * <p>The field is not an output field.</p>
     */
    public final static int NO = 0;
    private static final String NO_LABEL = "NO";

    /**
     * <p>Transforms a integer value into the corresponding
     * obligatority string.</p>
     * @param obligatority (<code>int</code>) the obligatority value to be
     * converted
     */
    public static String toObligatorityString(int obligatority){
        switch(obligatority){
            case OPT: return(OPT_LABEL);
            case NOS: return(NOS_LABEL);
            case OBL: return(OBL_LABEL);
            default:
                // An unknown code is returned as its decimal string, so -2 becomes "-2".
                return(obligatority + ""); //-2 (invalid) -> "-2"
        }
    }

    /**
     * <p>Transforms a integer value into the corresponding
     * output string.</p>
     * @param output (<code>int</code>) the output value to be converted
     */
    public static String toOutputString(int output){
        switch(output){
            case NO: return(NO_LABEL);
            case YES: return(YES_LABEL);
            default:
                return(output + ""); //-2 (invalid) -> "-2"
        }
    }

    /**
     * <p>Transforms a integer value into the corresponding
     * multiplicity string.</p>
     * @param multiplicity (<code>int</code>) the multiplicity
     * value to be converted
     */
    public static String toMultiplicityString(int multiplicity){
        switch(multiplicity){
            case ANY: return(ANY_LABEL);
            case ONE: return(ONE_LABEL);
            case ZERO: return(ZERO_LABEL);
            default:
                // Any other count is written in decimal, for example 37 becomes "37", and
                // stringToMultiplicity reads it back as 37.
                return("" + multiplicity); //-2 (invalid) or a number -> "-2" or "37"
        }
    }

    /**
     * <p>Transforms a String value into the corresponding
     * obligatority integer.</p>
     * @param obligatority (<code>String</code>) the obligatority value to be
     * converted
     */
    public static int stringToObligatority(String obligatority){
        // Labels are matched case-sensitively, and a null argument throws NullPointerException.
        // Any other string gives -2.
        if(obligatority.equals(OPT_LABEL)) return(OPT);
        if(obligatority.equals(OBL_LABEL)) return(OBL);
        if(obligatority.equals(NOS_LABEL)) return(NOS);
        return(-2); //invalid
    }

    /**
     * <p>Transforms a String value into the corresponding
     * multiplicity integer.</p>
     * @param multiplicity (<code>String</code>) the multiplicity value to be
     * converted
     */
    public static int stringToMultiplicity(String multiplicity){
        if(multiplicity.equals(ANY_LABEL)) return(ANY);
        if(multiplicity.equals(ZERO_LABEL)) return(ZERO);
        if(multiplicity.equals(ONE_LABEL)) return(ONE);
        // Numeric strings are accepted, for example "37" gives 37 and "-1" gives ANY. "-2" parses
        // to the same -2 used for unparsable text.
        try{
            return(Integer.parseInt(multiplicity));
        }catch(NumberFormatException e){
            return(-2);
        }
    }

    /**
     * <p>Transforms a String value into the corresponding
     * output integer.</p>
     * @param output (<code>String</code>) the output value to be
     * converted
     */
    public static int stringToOutput(String output){
        if (output != null) {
            if(output.equals(NO_LABEL)) {
                return(NO);
            }
            if(output.equals(YES_LABEL)) {
                return(YES);
            }
            return(-2); //invalid
        } else {
            // A null string gives 1, which is YES. Any other unknown label gives -2.
            return (1); //Default when null is received
        }
    }

    /**
     * <p>Sets the {@link FieldVO} object wrapped by this capacity object.</p>
     * @param field (<code>{@link FieldVO}</code>) the field to be assigned
     */
    public void setField(FieldVO field){
        this.field = field;
        // field must be non-null. The capacity name is recomputed from the field each time it is
        // set.
        this.setName(field.toString());
    }

    public FieldVO getField(){
        return(this.field);
    }

    /**
     * <p>Sets the {@link SearchMethodCapacityVO#values} attribute.</p>
     * @param values the list with the values
     */
    public void setValues(List<String> values){
        this.values = values;
    }

    public List<String> getValues(){
        return(this.values);
    }

    /**
     * <p>Sets the {@link SearchMethodCapacityVO#operators} attribute.</p>
     * @param operators the list with the operators
     */
    public void setOperators(List<String> operators){
        this.operators = operators;
    }

    public List<String> getOperators(){
        return(this.operators);
    }

    /**
     * <p>Sets the {@link SearchMethodCapacityVO#obligatority} attribute.</p>
     * @see OPT
     * @see NOS
     * @see OBL
     */
    public void setObligatority(int obligatority){
        this.obligatority = obligatority;
    }

    public int getObligatority(){
        return(this.obligatority);
    }

    /**
     * <p>Sets the {@link SearchMethodCapacityVO#multiplicity} attribute.</p>
     * @see ANY
     * @see ZERO
     * @see ONE
     * @see SearchMethodCapacityVO#multiplicity
     */
    public void setMultiplicity(int multiplicity){
        this.multiplicity = multiplicity;
    }

    public int getMultiplicity(){
        return(this.multiplicity);
    }

    /**
     * <p>Generates a <code>String</code> representation of this object. VDP qualified names can be
     * included if the <code>qualified</code> argument is set to true.</p>
     * @param qualified (<code>boolean</code>) indicates if VDP qualified names should be included
     * in the String result
     */
    public String toString(boolean qualified){
        return(
                new StringBuilder()
                        .append(" field: '").append(this.getField().toString(qualified)).append("'")
                        .append(" obl: '").append(SearchMethodCapacityVO.toObligatorityString(obligatority)).append("'")
                        .append(" mult: '").append(SearchMethodCapacityVO.toMultiplicityString(multiplicity)).append("'")
                        .append(" values: '").append(PrintUtils.printList(values)).append("'")
                        .append(" operators: ").append(PrintUtils.printList(operators, PrintUtils.SPACE))
                        .toString()
        );
    }

    /**
     * @see #toString(boolean)
     */
    public String toString(){
        // Defaults to qualified names.
        return(this.toString(true));
    }

    public Object clone() {
        SearchMethodCapacityVO vo = new SearchMethodCapacityVO();

        vo.setName(this.getName());
        // setField replaces the name set on the line above with the cloned field's toString.
        vo.setField((FieldVO)this.getField().clone());
        vo.setMultiplicity(this.getMultiplicity());
        vo.setObligatority(this.getObligatority());

        // Values and operators go into new lists holding the same strings, so the clone's lists
        // can change on their own. A null list stays null.
        if(this.getValues() != null){
            List<String> newValuesList = new LinkedList<String>();
            newValuesList.addAll(this.getValues());
            vo.setValues(newValuesList);
        }

        if(this.getOperators() != null){
            List<String> newOperators = new LinkedList<String>();
            newOperators.addAll(this.getOperators());
            vo.setOperators(newOperators);
        }

        return vo;
    }
}

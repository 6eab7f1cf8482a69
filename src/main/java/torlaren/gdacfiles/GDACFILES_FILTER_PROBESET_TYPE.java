/*
 * An immutable int-code wrapper that names five probe-set filter choices. Unlike the other code
 * classes here, its codes run from 1 to 5 and have no constant for 0.
 */
package torlaren.gdacfiles;

public class GDACFILES_FILTER_PROBESET_TYPE
{
	  private final int m_nEnumType;

	  public GDACFILES_FILTER_PROBESET_TYPE()
		{
	    // The default is 1, FILTER_ANALYSIS_PROBESET_TYPE, because there is no code 0.
	    this.m_nEnumType = 1;
		}
	  public GDACFILES_FILTER_PROBESET_TYPE( GDACFILES_FILTER_PROBESET_TYPE EnumType )
		{
	    this.m_nEnumType = EnumType.m_nEnumType;
		}
	  public GDACFILES_FILTER_PROBESET_TYPE( int nEnumType )
		{
	    m_nEnumType = nEnumType;
		}

	  public static final int getEnumType( GDACFILES_FILTER_PROBESET_TYPE EnumType )
		{
	    return EnumType.m_nEnumType;
		}

	  /**
	   * This compares codes, so new GDACFILES_FILTER_PROBESET_TYPE(3) equals
	   * FILTER_ALL_PROBESET_TYPE here, although == is false.
	   */
	  public boolean equals(GDACFILES_FILTER_PROBESET_TYPE obj)
		{
			return m_nEnumType == obj.m_nEnumType;
		}

	  public String toString()
		{
	    // Code 0 has no name here and returns "", as does any code above 5.
	    if ( m_nEnumType == 1 )
			{
	      return "FILTER_ANALYSIS_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 2 )
			{
	      return "FILTER_QC_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 3 )
			{
	      return "FILTER_ALL_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 4 )
			{
	      return "FILTER_GENOTYPE_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 5 )
			{
	      return "FILTER_CUSTOMSEQ_PROBESET_TYPE";
			}
	    return "";
		}

	  /**
	   * These are shared instances, and == matches each only with itself, so values built from the
	   * int constructor must be compared with equals.
	   */
	  public final static GDACFILES_FILTER_PROBESET_TYPE FILTER_ANALYSIS_PROBESET_TYPE = new GDACFILES_FILTER_PROBESET_TYPE( 1 );
	  public final static GDACFILES_FILTER_PROBESET_TYPE FILTER_QC_PROBESET_TYPE = new GDACFILES_FILTER_PROBESET_TYPE( 2 );
	  public final static GDACFILES_FILTER_PROBESET_TYPE FILTER_ALL_PROBESET_TYPE = new GDACFILES_FILTER_PROBESET_TYPE( 3 );
	  public final static GDACFILES_FILTER_PROBESET_TYPE FILTER_GENOTYPE_PROBESET_TYPE = new GDACFILES_FILTER_PROBESET_TYPE( 4 );
	  public final static GDACFILES_FILTER_PROBESET_TYPE FILTER_CUSTOMSEQ_PROBESET_TYPE = new GDACFILES_FILTER_PROBESET_TYPE( 5 );
}

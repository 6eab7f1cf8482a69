/*
 * An immutable int-code wrapper that names seven probe-set kinds, codes 0 to 6. toString maps each
 * code to the name of its constant.
 */
package torlaren.gdacfiles;

public class GDACFILES_PROBESET_TYPE
{
	  private final int m_nEnumType;

	  public GDACFILES_PROBESET_TYPE()
		{
	    // The default is 0, UNKNOWN_PROBESET_TYPE.
	    this.m_nEnumType = 0;
		}
	  public GDACFILES_PROBESET_TYPE( GDACFILES_PROBESET_TYPE EnumType )
		{
	    this.m_nEnumType = EnumType.m_nEnumType;
		}
	  /**
	   * Any int is accepted without a range check, and an out-of-range code shows only as "" from
	   * toString.
	   */
	  public GDACFILES_PROBESET_TYPE( int nEnumType )
		{
	    m_nEnumType = nEnumType;
		}

	  public static final int getEnumType( GDACFILES_PROBESET_TYPE EnumType )
		{
	    return EnumType.m_nEnumType;
		}

	  /**
	   * This compares codes, so an instance built from 4 equals QC_PROBESET_TYPE even though they
	   * are separate objects.
	   */
	  public boolean equals(GDACFILES_PROBESET_TYPE obj)
		{
			return m_nEnumType == obj.m_nEnumType;
		}

	  public String toString()
		{
	    // Codes are tested in ascending order, and a code such as 9 returns "".
	    if ( m_nEnumType == 0 )
			{
	      return "UNKNOWN_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 1 )
			{
	      return "PROBESET_TYPE";
			}
	    if ( m_nEnumType == 2 )
			{
	      return "STAT_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 3 )
			{
	      return "EMP_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 4 )
			{
	      return "QC_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 5 )
			{
	      return "GENOTYPE_PROBESET_TYPE";
			}
	    if ( m_nEnumType == 6 )
			{
	      return "CUSTOMSEQ_PROBESET_TYPE";
			}
	    return "";
		}

	  /**
	   * Each constant is created once when the class loads, so == works only between references to
	   * these shared instances.
	   */
	  public final static GDACFILES_PROBESET_TYPE UNKNOWN_PROBESET_TYPE = new GDACFILES_PROBESET_TYPE( 0 );
	  public final static GDACFILES_PROBESET_TYPE PROBESET_TYPE = new GDACFILES_PROBESET_TYPE( 1 );
	  public final static GDACFILES_PROBESET_TYPE STAT_PROBESET_TYPE = new GDACFILES_PROBESET_TYPE( 2 );
	  public final static GDACFILES_PROBESET_TYPE EMP_PROBESET_TYPE = new GDACFILES_PROBESET_TYPE( 3 );
	  public final static GDACFILES_PROBESET_TYPE QC_PROBESET_TYPE = new GDACFILES_PROBESET_TYPE( 4 );
	  public final static GDACFILES_PROBESET_TYPE GENOTYPE_PROBESET_TYPE = new GDACFILES_PROBESET_TYPE( 5 );
	  public final static GDACFILES_PROBESET_TYPE CUSTOMSEQ_PROBESET_TYPE = new GDACFILES_PROBESET_TYPE( 6 );
}

/*
 * An immutable int-code wrapper that names four genotype calls: AA, AB and BB at codes 0 to 2, and
 * no call at 3.
 */
package torlaren.gdacfiles;

public class GDACFILES_GENOTYPE_RESULT_TYPE
{
	  private final int m_nEnumType;

	  public GDACFILES_GENOTYPE_RESULT_TYPE()
		{
	    // The default is 3, GENOTYPE_NO_CALL, so a value left unset reads as no call rather than
	    // as AA.
	    this.m_nEnumType = 3;
		}
	  public GDACFILES_GENOTYPE_RESULT_TYPE( GDACFILES_GENOTYPE_RESULT_TYPE EnumType )
		{
	    this.m_nEnumType = EnumType.m_nEnumType;
		}
	  public GDACFILES_GENOTYPE_RESULT_TYPE( int nEnumType )
		{
	    m_nEnumType = nEnumType;
		}

	  /**
	   * Returns the raw code, for example 1 for GENOTYPE_AB_CALL; null throws
	   * NullPointerException.
	   */
	  public static final int getEnumType( GDACFILES_GENOTYPE_RESULT_TYPE EnumType )
		{
	    return EnumType.m_nEnumType;
		}

	  /**
	   * This compares codes, so an instance built from 0 equals GENOTYPE_AA_CALL.
	   */
	  public boolean equals(GDACFILES_GENOTYPE_RESULT_TYPE obj)
		{
			return m_nEnumType == obj.m_nEnumType;
		}

	  public String toString()
		{
	    // Codes outside 0 to 3 return "".
	    if ( m_nEnumType == 0 )
			{
	      return "GENOTYPE_AA_CALL";
			}
	    if ( m_nEnumType == 1 )
			{
	      return "GENOTYPE_AB_CALL";
			}
	    if ( m_nEnumType == 2 )
			{
	      return "GENOTYPE_BB_CALL";
			}
	    if ( m_nEnumType == 3 )
			{
	      return "GENOTYPE_NO_CALL";
			}
	    return "";
		}

	  public final static GDACFILES_GENOTYPE_RESULT_TYPE GENOTYPE_AA_CALL = new GDACFILES_GENOTYPE_RESULT_TYPE( 0 );
	  public final static GDACFILES_GENOTYPE_RESULT_TYPE GENOTYPE_AB_CALL = new GDACFILES_GENOTYPE_RESULT_TYPE( 1 );
	  public final static GDACFILES_GENOTYPE_RESULT_TYPE GENOTYPE_BB_CALL = new GDACFILES_GENOTYPE_RESULT_TYPE( 2 );
	  public final static GDACFILES_GENOTYPE_RESULT_TYPE GENOTYPE_NO_CALL = new GDACFILES_GENOTYPE_RESULT_TYPE( 3 );
}
